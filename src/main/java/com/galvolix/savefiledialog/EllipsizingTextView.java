/*
 * A TextView that cuts its own text to the line limit and appends "...", telling registered
 * listeners whenever the cut state flips. onTextChanged keeps the untrimmed text in fullText and
 * marks a trim as pending. onDraw then runs ellipsizeText before drawing, and it measures
 * candidate strings with a StaticLayout built at the view's current width, paint and line spacing.
 * The view's own setText is fenced by ignoreTextChange, so the shortened result never replaces
 * fullText.
 */
package com.galvolix.savefiledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {

    /**
     * Receives the new state only when it differs from the previous one, so a redraw that trims
     * the same way triggers no call.
     */
    public interface OnEllipsizeListener {
        public void onEllipsizeChanged(boolean ellipsized);
    }

    private final List<OnEllipsizeListener> listeners = new ArrayList<>();
    /**
     * -1 means no limit, and ellipsizeText then leaves the text whole. Read back from TextView in
     * the constructor (Integer.MAX_VALUE when no limit is set, which never trims either): an
     * initializer here would run after TextView's constructor has set android:maxLines through
     * setMaxLines, and undo it.
     */
    private int maxLines;
    private boolean ellipsized;
    private String fullText;
    private boolean needsEllipsize;
    private float spacingMult = 1;
    private float spacingAdd = 0;
    private boolean ignoreTextChange;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = super.getMaxLines();
    }

    /**
     * Cuts the full text at the end of the last allowed line, then drops trailing words until text
     * plus "..." fits. For example, with maxLines 2 and a text that lays out to 4 lines, the cut
     * is at getLineEnd(1).
     */
    private void ellipsizeText() {
        int maxLines = this.getMaxLines();
        String text = fullText;
        boolean trimmed = false;
        if (maxLines != -1) {
            Layout layout = buildLayout(text);

            if (layout.getLineCount() > maxLines) {
                trimmed = true;
                // getLineEnd gives the character offset just past the given line, so the substring
                // holds exactly the first maxLines lines.
                String workingText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                while (buildLayout(workingText + "...").getLineCount() > maxLines) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    // With no space left, a single long word can't shrink further, and the result
                    // may still exceed maxLines.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                text = workingText + "...";
            }
        }
        if (!text.equals(this.getText())) {
            // Without this flag, onTextChanged would store the trimmed text as fullText and lose
            // the rest. The finally block clears the flag even if setText throws.
            ignoreTextChange = true;
            try {
                this.setText(text);
            } finally {
                ignoreTextChange = false;
            }
        }
        needsEllipsize = false;
        if (trimmed != ellipsized) {
            ellipsized = trimmed;
            for (OnEllipsizeListener listener : listeners) {
                listener.onEllipsizeChanged(trimmed);
            }
        }
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsEllipsize) {
            // The built-in ellipsis is turned off through super, because the overridden
            // setEllipsize ignores every call.
            super.setEllipsize(null);
            this.ellipsizeText();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!ignoreTextChange) {
            fullText = text.toString();
            needsEllipsize = true;
        }
    }

    /**
     * Ignored so that only ellipsizeText shortens the text.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt autoEllipsize) {
        // do nothing
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept so that buildLayout measures with the same spacing the view draws with.
        this.spacingAdd = add;
        this.spacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        // A new limit marks a re-trim for the next onDraw, which works from fullText, so raising
        // the limit can restore removed words.
        needsEllipsize = true;
    }

    private Layout buildLayout(String workingText) {
        return new StaticLayout(workingText, getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, false);
    }
}
