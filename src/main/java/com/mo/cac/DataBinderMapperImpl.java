/*
 * Instantiates binding classes by reflection, trying two packages in turn. Failing to find any
 * class, or to build one that exists, ends in IllegalStateException. The multi-view lookup and the
 * tag and id-name methods return null or 0.
 */
package com.mo.cac;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;

/**
 * Maps a layout to its binding by name: layout foo_bar gets FooBarBindingImpl(component, root) where an Impl
 * exists, else FooBarBinding(root), from the app's or the speech library's databinding package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        StringBuilder name = new StringBuilder();
        // activity_about becomes ActivityAbout; empty parts from doubled or edge underscores are
        // skipped, so _a__b gives AB.
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        name.append("Binding");
        // The app package is tried first, so its class wins over a same-named one in the speech
        // package.
        for (String pkg : new String[] {"com.mo.cac.databinding.", "com.garsafen.speech.databinding."}) {
            try {
                // The Impl class, taking component and root, is preferred; the plain class taking
                // only the root is tried just when no Impl exists.
                try {
                    Constructor<?> impl = Class.forName(pkg + name + "Impl").getConstructor(DataBindingComponent.class, View.class);
                    return (ViewDataBinding) impl.newInstance(component, view);
                } catch (ClassNotFoundException e) {
                    return (ViewDataBinding) Class.forName(pkg + name).getConstructor(View.class).newInstance(view);
                }
            } catch (ClassNotFoundException e) {
                // not in this package
            } catch (ReflectiveOperationException e) {
                // Any other reflective failure, such as a missing constructor or one that throws,
                // ends the search instead of trying the next package.
                throw new IllegalStateException("Cannot bind layout " + name, e);
            }
        }
        // Reached only when neither package has either class.
        throw new IllegalStateException("No binding for layout " + name);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
