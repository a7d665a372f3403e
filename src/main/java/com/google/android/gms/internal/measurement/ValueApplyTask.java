/*
 * Pending operation that, when run, asks the owning editor's remote service to apply the value for
 * its key, passing the operation's callback.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class ValueApplyTask extends ConfigEditor.PendingOperation {
    private final ConfigEditor owner;
    private final String key;

    ValueApplyTask(ConfigEditor editor, String key) {
        // PendingOperation is an inner class of ConfigEditor, so its constructor needs the
        // enclosing editor instance.
        editor.super();
        this.owner = editor;
        this.key = key;
    }

    @Override // com.google.android.gms.internal.measurement.ConfigEditor.PendingOperation
    final void run() throws RemoteException {
        this.owner.remoteService.applyValue(this.key, this.callback);
    }
}
