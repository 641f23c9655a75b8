/*
 * Data-binding mapper for a module with no layouts: it answers every lookup with null or 0 and
 * points the framework to the base-adapters mapper for everything else.
 */
package com.smart.app.ts;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency; the framework walks these mappers to resolve
        // layouts this one cannot.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    // This module holds no layouts of its own, so it has no binding, layout id or BR name to give.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 signals an unknown tag for every input.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
