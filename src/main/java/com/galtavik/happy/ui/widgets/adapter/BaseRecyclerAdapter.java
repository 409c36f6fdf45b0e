package com.galtavik.happy.ui.widgets.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-type list adapter: each item class is registered with the ItemBinder that draws it (a
 * MultiItemBinder picks among several). An item with no binder of its own uses the binder of its
 * nearest registered super class. Subclasses may also draw rows themselves by overriding
 * onCreateViewHolder and onBindViewHolder.
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List items;
    public final Map<Class<?>, ItemBinder> binderMap = new LinkedHashMap<>();
    /** Concrete binders in the order they were first used; the view type is the index. */
    public final List<ItemBinder> viewTypes = new ArrayList<>();

    public BaseRecyclerAdapter() {
        this(new ArrayList());
    }

    public BaseRecyclerAdapter(List items) {
        this.items = items;
    }

    public void register(Class<?> clazz, ItemBinder binder) {
        binder.adapter = this;
        binderMap.put(clazz, binder);
    }

    public void registerDelegate(Class<?> clazz, ItemBinder binder) {
        register(clazz, binder);
    }

    public void registerBinder(Class<?> clazz, ItemBinder binder) {
        register(clazz, binder);
    }

    /** Reserves the class's place; its MultiItemBinder registers the binder afterwards. */
    public void registerType(Class<?> clazz) {
        if (!binderMap.containsKey(clazz)) {
            binderMap.put(clazz, null);
        }
    }

    public void registerClass(Class<?> clazz) {
        registerType(clazz);
    }

    public void setItems(List items) {
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    public void setData(List items) {
        setItems(items);
    }

    public List getItems() {
        return items;
    }

    /** The concrete binder for an item, or null when its class is not registered. */
    public ItemBinder binderFor(Object item) {
        ItemBinder binder = null;
        for (Class<?> c = item.getClass(); c != null && binder == null; c = c.getSuperclass()) {
            binder = binderMap.get(c);
        }
        if (binder == null) {
            for (Map.Entry<Class<?>, ItemBinder> e : binderMap.entrySet()) {
                if (e.getValue() != null && e.getKey().isInstance(item)) {
                    binder = e.getValue();
                    break;
                }
            }
        }
        while (binder instanceof MultiItemBinder) {
            binder = ((MultiItemBinder) binder).select(item);
        }
        if (binder == null) {
            throw new IllegalStateException("No binder registered for " + item.getClass().getName());
        }
        return binder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemBinder binder = binderFor(items.get(position));
        int index = viewTypes.indexOf(binder);
        if (index < 0) {
            viewTypes.add(binder);
            index = viewTypes.size() - 1;
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewTypes.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        binderFor(item).bind(holder, item);
    }
}
