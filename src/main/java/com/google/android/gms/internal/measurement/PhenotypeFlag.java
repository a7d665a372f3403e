/*
 * Base for typed flags whose value is read lazily and cached per flag, with a global generation
 * counter deciding when every cache is stale. When its cached generation is behind the counter,
 * get reads the content-provider source, then the stored value from ConfigStore, then the default.
 * Each raw value goes through the subclass's parse. A source change, or a new context passed to
 * initialize, bumps the counter, so every flag re-reads on its next get. initialize must run
 * before the first get.
 */
package com.google.android.gms.internal.measurement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

public abstract class PhenotypeFlag<T> {
    @SuppressLint({"StaticFieldLeak"})
    private static Context applicationContext = null;
    /**
     * Starts at 0 while each flag's cachedGeneration starts at -1, so the first get always reads.
     */
    private static final AtomicInteger generation = new AtomicInteger();
    private static boolean initialized = false;
    private static final Object LOCK = new Object();
    private volatile T cachedValue;
    /**
     * Generation at which cachedValue was read; together with the counter it decides whether get
     * may return the cache without locking.
     */
    private volatile int cachedGeneration = -1;
    private final T defaultValue;
    private final FlagConfig config;
    private final String flagName;

    abstract T parse(Object value);

    /**
     * Rejects a config without a URI, throwing IllegalArgumentException.
     */
    PhenotypeFlag(FlagConfig config, String flagName, T defaultValue) {
        if (config.uri != null) {
            this.config = config;
            this.flagName = flagName;
            this.defaultValue = defaultValue;
            return;
        }
        throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
    }

    /**
     * Example: a flag read at generation 3 returns its cache until a change bumps the counter to
     * 4; the next get sees 3 < 4 and reads again under the flag's monitor. Without a context it
     * throws IllegalStateException, but only when a read is needed.
     */
    public final T get() {
        int currentGeneration = generation.get();
        if (this.cachedGeneration < currentGeneration) {
            synchronized (this) {
                // Rechecked under the monitor so that concurrent callers do only one read.
                if (this.cachedGeneration < currentGeneration) {
                    if (applicationContext != null) {
                        T value = readFromProvider();
                        // A null from parse for a bad value also falls through here, to the stored
                        // value and then the default.
                        if (value == null) {
                            value = readStoredValue();
                            if (value == null) {
                                value = this.defaultValue;
                            }
                        }
                        // The value is written before the generation, so a thread that sees the
                        // new generation on the unlocked path also sees the new value.
                        this.cachedValue = value;
                        // Storing the generation read at entry, not the current one, means a bump
                        // during the read leaves the flag stale, so it reads again next time.
                        this.cachedGeneration = currentGeneration;
                    } else {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }
                }
            }
        }
        return this.cachedValue;
    }

    @Nullable
    private final T readFromProvider() {
        FlagConfig flagConfig = this.config;
        // A value for this ConfigStore key that matches the true pattern skips the provider for
        // every flag, leaving the stored value or the default.
        String bypass = (String) ConfigStore.getInstance(applicationContext).getValue("gms:phenotype:phenotype_flag:debug_bypass_phenotype");
        if (bypass != null && Gservices.TRUE_PATTERN.matcher(bypass).matches()) {
            String flagKey = String.valueOf(getFlagName());
            Log.w("PhenotypeFlag", flagKey.length() != 0 ? "Bypass reading Phenotype values for flag: ".concat(flagKey) : new String("Bypass reading Phenotype values for flag: "));
        } else if (this.config.uri != null) {
            // The loader is shared per URI, so all flags of one config reuse one query result.
            ConfigSource configurationContentLoader = ConfigurationContentLoader.getInstance(applicationContext.getContentResolver(), this.config.uri);
            Object value = null;
            if (configurationContentLoader != null) {
                value = configurationContentLoader.getValue(getFlagName());
            }
            if (value != null) {
                return parse(value);
            }
        } else {
            Context context = applicationContext;
            FlagConfig currentConfig = this.config;
            SharedPreferencesSource sharedPreferencesSource = SharedPreferencesSource.getInstance(context, null);
            Object value = null;
            if (sharedPreferencesSource != null) {
                value = sharedPreferencesSource.getValue(getFlagName());
            }
            if (value != null) {
                return parse(value);
            }
        }
        return null;
    }

    @Nullable
    private final T readStoredValue() {
        FlagConfig flagConfig = this.config;
        ConfigStore configStore = ConfigStore.getInstance(applicationContext);
        Object value = configStore.getValue(getFlagKey(this.config.packageName));
        if (value != null) {
            return parse(value);
        }
        return null;
    }

    /**
     * Prepends the config prefix unless it is empty; for example, prefix "a_" and name "b" give
     * "a_b". String.valueOf turns a null prefix into the text "null".
     */
    public final String getFlagName() {
        if (this.config.prefix != null && this.config.prefix.isEmpty()) {
            return this.flagName;
        }
        String prefix = String.valueOf(this.config.prefix);
        String name = String.valueOf(this.flagName);
        return name.length() != 0 ? prefix.concat(name) : new String(prefix);
    }

    /**
     * Same joining rule as getFlagName, but with the caller's prefix.
     */
    private final String getFlagKey(String keyPrefix) {
        if (keyPrefix != null && keyPrefix.isEmpty()) {
            return this.flagName;
        }
        String prefix = String.valueOf(keyPrefix);
        String name = String.valueOf(this.flagName);
        return name.length() != 0 ? prefix.concat(name) : new String(prefix);
    }

    public final T getDefault() {
        return this.defaultValue;
    }

    /**
     * Marks every flag's cache stale in one step; the actual reads happen on each flag's next get.
     */
    static void invalidate() {
        generation.incrementAndGet();
    }

    /**
     * Does nothing for the same application context. A different context clears the provider and
     * preferences registries and the ConfigStore singleton, each under its own class lock, then
     * bumps the generation so flags read again through the new context.
     */
    public static void initialize(Context context) {
        synchronized (LOCK) {
            // Falls back to the given context when getApplicationContext returns null.
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                context = appContext;
            }
            if (applicationContext != context) {
                synchronized (ConfigurationContentLoader.class) {
                    ConfigurationContentLoader.INSTANCES.clear();
                }
                synchronized (SharedPreferencesSource.class) {
                    SharedPreferencesSource.INSTANCES.clear();
                }
                synchronized (ConfigStore.class) {
                    ConfigStore.instance = null;
                }
                generation.incrementAndGet();
                applicationContext = context;
            }
        }
    }

    /**
     * Boxes the primitive default and returns the matching subclass; FlagConfig's define methods
     * call these factories.
     */
    static PhenotypeFlag<Double> createDouble(FlagConfig config, String flagName, double defaultValue) {
        return new DoubleFlag(config, flagName, Double.valueOf(defaultValue));
    }

    static PhenotypeFlag<Integer> createInteger(FlagConfig config, String flagName, int defaultValue) {
        return new IntegerFlag(config, flagName, Integer.valueOf(defaultValue));
    }

    static PhenotypeFlag<Long> createLong(FlagConfig config, String flagName, long defaultValue) {
        return new LongFlag(config, flagName, Long.valueOf(defaultValue));
    }

    static PhenotypeFlag<String> createString(FlagConfig config, String flagName, String defaultValue) {
        return new StringFlag(config, flagName, defaultValue);
    }

    static PhenotypeFlag<Boolean> createBoolean(FlagConfig config, String flagName, boolean defaultValue) {
        return new BooleanFlag(config, flagName, Boolean.valueOf(defaultValue));
    }
}
