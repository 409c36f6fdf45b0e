/*
 * Tests of how BaseRecyclerAdapter finds the binder and the view type for each item. It can go
 * through a MultiItemBinder whose ClassSelector chooses among several binders, or through a binder
 * registered for a superclass, and an item whose class has no binder must fail. The three empty
 * adapter subclasses exist only as distinct classes for the selector to return and the adapter to
 * match.
 */
package com.galtavik.happy.ui.widgets.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    static class Sent extends BaseBindingAdapter<String, ViewDataBinding> {
    }

    static class Received extends BaseBindingAdapter<String, ViewDataBinding> {
    }

    static class Numbers extends BaseBindingAdapter<Number, ViewDataBinding> {
    }

    @Test
    public void multiItemBinderPicksTheBinderTheSelectorNames() {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(new ArrayList<>(Arrays.asList("me:hi", "you:hi")));
        adapter.registerType(String.class);
        MultiItemBinder<String> binder = new MultiItemBinder<>(adapter, String.class);
        Sent sent = new Sent();
        Received received = new Received();
        // The binders array is filled directly; the selector returns a class, and the binder of
        // that class in this array is the one the adapter hands back.
        binder.binders = new ItemBinder[]{sent, received};
        binder.setClassSelector(new ClassSelector() {
            @Override
            public Class select(Object item) {
                return ((String) item).startsWith("me:") ? Sent.class : Received.class;
            }
        });
        assertSame(sent, adapter.binderFor("me:hi"));
        assertSame(received, adapter.binderFor("you:hi"));
        // Rows served by different binders must get different view types.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
    }

    @Test
    public void itemOfASubclassUsesTheBinderOfItsRegisteredSuperclass() {
        Numbers numbers = new Numbers();
        // The items are an Integer, 1, and a Double, 2.5; neither class is registered itself, only
        // their superclass Number.
        BaseRecyclerAdapter adapter = new MultiTypeAdapter(new ArrayList<>(Arrays.asList(1, 2.5)));
        adapter.register(Number.class, numbers);
        assertSame(numbers, adapter.binderFor(1));
        // Both rows share the Number binder, so they get the same view type.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void selectorNamedWithTheOtherMethodAlsoWorks() {
        // Only selectItemClass is overridden, yet select must return its answer.
        ClassSelector selector = new ClassSelector() {
            @Override
            public Class selectItemClass(Object item) {
                return Sent.class;
            }
        };
        assertSame(Sent.class, selector.select("x"));
    }

    /**
     * Nothing is registered for String, so asking for the view type of the only item must throw
     * IllegalStateException.
     */
    @Test(expected = IllegalStateException.class)
    public void unregisteredItemFails() {
        new BaseRecyclerAdapter(new ArrayList<>(Arrays.asList("x"))).getItemViewType(0);
    }
}
