package com.github.zenlenix.beam.bijection;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Presenter bound to one view (an activity or a fragment). The view creates it from its
 * {@link RequiresPresenter} annotation and drives it through the dispatch methods below; the
 * protected hooks are what subclasses override.
 */
public class Presenter<V> {

    private V view;

    /**
     * Creates the presenter named by the view class's annotation and attaches the view, or returns
     * null when the class carries no annotation.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> P create(Object view) {
        // The annotation is looked up on the runtime class. It is not marked @Inherited, so an
        // annotated superclass does not count.
        RequiresPresenter annotation = view.getClass().getAnnotation(RequiresPresenter.class);
        if (annotation == null) return null;
        try {
            // The presenter class needs an accessible no-argument constructor. The view is
            // attached here, so getView works before dispatchCreateView.
            P presenter = (P) annotation.value().newInstance();
            ((Presenter<Object>) presenter).view = view;
            return presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create presenter " + annotation.value().getName(), e);
        }
    }

    public final V getView() {
        return view;
    }

    /** Called once the view's layout exists (after the activity's onCreate, after the fragment's view is created). */
    protected void onCreateView(@NonNull V view) {
    }

    protected void onResume() {
    }

    protected void onDestroy() {
    }

    protected void onResult(int requestCode, int resultCode, Intent data) {
    }

    public void dispatchCreateView(V view) {
        // The view is assigned before the hook, so onCreateView can also use getView.
        this.view = view;
        onCreateView(view);
    }

    public void dispatchResume() {
        onResume();
    }

    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        onResult(requestCode, resultCode, data);
    }

    public void dispatchDestroy() {
        onDestroy();
    }
}
