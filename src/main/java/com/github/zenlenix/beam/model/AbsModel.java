package com.github.zenlenix.beam.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's models: one instance per model class, created on first use, and an app-start
 * hook that the application runs once for each of its models through {@link #init}.
 */
public abstract class AbsModel {

    /**
     * Instances are keyed by exact class, so a subclass gets its own instance. The map is only
     * touched inside the synchronized getInstance.
     */
    private static final Map<Class<?>, AbsModel> INSTANCES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T extends AbsModel> T getInstance(Class<T> clazz) {
        AbsModel model = INSTANCES.get(clazz);
        if (model == null) {
            try {
                // The model is cached only after creation succeeds, so a failed creation is tried
                // again on the next call.
                model = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Cannot create model " + clazz.getName(), e);
            }
            INSTANCES.put(clazz, model);
        }
        return (T) model;
    }

    /**
     * Runs onAppCreateOnBackThread of each listed model with the application context. Called from
     * Application.onCreate.
     */
    @SafeVarargs
    public static void init(Context context, Class<? extends AbsModel>... models) {
        // The context passed in is used when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (Class<? extends AbsModel> clazz : models) {
            // Hooks run directly on the thread calling init, in the order listed. A model listed
            // twice runs its hook twice.
            getInstance(clazz).onAppCreateOnBackThread(app);
        }
    }

    protected void onAppCreateOnBackThread(Context ctx) {
    }
}
