/*
 * Maps a layout id to the generated binding class for that layout. A static table gives each known
 * layout a small local index, and tile_hero is 1. The single-view getDataBinder looks the id up
 * and requires the root view to carry a tag. It builds a TileHeroBindingImpl only when that tag is
 * "layout/tile_hero_0". Ids missing from the table return null, and collectDependencies lists the
 * base-adapters mapper alongside this one.
 */
package com.evnetix.stream.standard;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(LayoutIds.tile_hero, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers =
          new ArrayList<DataBinderMapper>
          (1);
        mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it doesn't hold, so the > 0 test separates known
        // layouts from all others. For example, LayoutIds.tile_hero gives 1, and any other id
        // gives 0 and falls through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(localizedLayoutId) {
            case  1: {
              if("layout/tile_hero_0".equals(tag)) {
                return new com.evnetix.stream.standard.databinding.TileHeroBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tile_hero is invalid. Received: " + tag);
            }
          }
        }
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup or tag check.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
          final Object tag = views[0].getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
        }
        return null;
    }
}
