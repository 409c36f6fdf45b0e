/*
 * Treats a graph of filters as one filter. filterMap maps each group input unit to its entry
 * filters, and each filter's targets map names the downstream filter and the input unit it feeds.
 * draw copies the group inputs into the entry filters, then renders level by level. An enabled
 * filter draws into a pooled framebuffer that becomes its targets' input, and a disabled one
 * passes its unit 0 input through. Once no undrawn filter is enabled, the current level draws
 * straight to the caller's target. The group has no shader of its own, and initialisation, pool,
 * size and destroy calls fan out to every reachable filter.
 */
package app.beauty.filter;

import android.util.Log;

import app.beauty.filter.render.Bindable;
import app.beauty.filter.render.FramebufferPool;
import app.beauty.filter.render.Texture;
import app.beauty.filter.render.TextureFramebuffer;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterGroup extends BaseFilter {

    public Logger log4 = new Logger(getClass().getSimpleName());
    public Map<Integer, List<BaseFilter>> filterMap = new HashMap<>();

    @Override
    public void draw(Bindable target) {
        if (!initialized) {
            initProgram();
        }

        if (target != null && target instanceof TextureFramebuffer) {
            ((TextureFramebuffer) target).addUser(this);
        }

        // This set holds the filters not yet drawn, and it shrinks each level.
        Set<BaseFilter> filters = getAllFilters();

        for (BaseFilter filter : filters) {
            // Clears inputs left from the last frame, so hasInput reflects only this frame's
            // routing.
            filter.inputs.clear();
        }

        for (int unit : filterMap.keySet()) {
            List<BaseFilter> filterList = filterMap.get(unit);
            Texture texture = inputs.get(unit);
            // Group unit n goes to unit n of every entry filter listed under n.
            for (BaseFilter filter : filterList) {
                filter.setInput(unit, texture);
            }
        }

        Set<BaseFilter> toDraw = new HashSet<>();
        for (List<BaseFilter> filterList : filterMap.values()) {
            for (BaseFilter filter : filterList) {
                if (filter.hasInput()) {
                    toDraw.add(filter);
                }
            }
        }

        // draw the graph level by level, passing each output on to its targets
        do {
            // If no filter is ready while some remain undrawn, none of them received an input, for
            // example in a cycle, and the loop stops.
            filters.removeAll(toDraw);

            if (toDraw.isEmpty() && !filters.isEmpty()) {
                Log.e(log4.tag, "FilterGroup has a loop!");
                break;
            }

            // Checked on the filters still waiting, not the current level. For a chain A to B with
            // B disabled, the first level sees B disabled, so A draws directly to target and the
            // loop ends. With B enabled, A renders into a pooled buffer that B receives, and B
            // draws to target on the next level.
            boolean hasEnabledFilter = anyEnabled(filters);

            for (BaseFilter filter : toDraw) {
                Texture texture;
                if (!hasEnabledFilter) {
                    // In this case every filter on the level draws to target, disabled ones
                    // included.
                    filter.draw(target);
                } else {
                    if (filter.isEnable()) {
                        texture = bufferPool.obtain(filter.outputWidth, filter.outputHeight);
                        ((TextureFramebuffer) texture).addUser(this);
                        filter.draw((TextureFramebuffer) texture);
                        ((TextureFramebuffer) texture).removeUser(this);
                    } else {
                        bufferPool.detach(filter);
                        // A disabled filter is skipped, and its unit 0 input is handed to its
                        // targets unchanged.
                        texture = filter.inputs.get(0);
                    }

                    for (BaseFilter targetFilter : filter.targets.keySet()) {
                        targetFilter.setInput(filter.targets.get(targetFilter), texture);
                    }
                }
            }

            if (!hasEnabledFilter) {
                break;
            }

            toDraw.clear();

            // The next level is every remaining filter that received an input from this level.
            for (BaseFilter filter : filters) {
                if (filter.hasInput()) {
                    toDraw.add(filter);
                }
            }
        } while (true);

        bufferPool.detach(this);
    }

    @Override
    public void initProgram() {
        // Always takes the shared pool, replacing any pool set earlier, and pushes it to every
        // reachable filter.
        bufferPool = FramebufferPool.getInstance();

        Set<BaseFilter> filters = getAllFilters();
        for (BaseFilter filter : filters) {
            filter.setBufferPool(bufferPool);
            filter.initProgram();
        }

        initialized = true;
    }

    @Override
    public void setBufferPool(FramebufferPool pool) {
        bufferPool = pool;
        Set<BaseFilter> filters = getAllFilters();
        for (BaseFilter filter : filters) {
            filter.setBufferPool(pool);
        }
    }

    @Override
    public void setOutputSize(int w, int h) {
        Log.v(log.tag, "setOutputSize:" + this);
        outputWidth = w;
        outputHeight = h;

        Set<BaseFilter> filters = getAllFilters();
        for (BaseFilter filter : filters) {
            filter.setOutputSize(w, h);
        }
    }

    @Override
    public boolean isEnable() {
        return enabled && anyEnabled(getAllFilters());
    }

    @Override
    public void setInput(int unit, Texture texture) {
        // Only stores the texture for routing. No type tracking is needed because the group builds
        // no program.
        inputs.put(unit, texture);

        if (texture instanceof TextureFramebuffer) {
            ((TextureFramebuffer) texture).addUser(this);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        Set<BaseFilter> filters = getAllFilters();
        for (BaseFilter filter : filters) {
            filter.destroy();
        }
    }

    public void addFilter(BaseFilter filter) {
        // Entry filters always sit under group unit 0. Adding the same filter twice lists it
        // twice, but it is drawn once because each level is a set.
        List<BaseFilter> input0Filters = filterMap.get(0);
        if (input0Filters == null) {
            input0Filters = new ArrayList<>();
            filterMap.put(0, input0Filters);
        }

        input0Filters.add(filter);
    }

    // collects the entry filters and everything reachable through their targets
    public Set<BaseFilter> getAllFilters() {
        Set<BaseFilter> result = new HashSet<>();
        Set<BaseFilter> queue = new HashSet<>();
        for (List<BaseFilter> filters : filterMap.values()) {
            queue.addAll(filters);
        }

        Set<BaseFilter> nextQueue = new HashSet<>();

        // Each round adds the targets of the last round and removes filters already seen, so
        // cycles and shared targets do not loop or repeat.
        while (!queue.isEmpty()) {
            result.addAll(queue);
            nextQueue.clear();
            for (BaseFilter filter : queue) {
                nextQueue.addAll(filter.targets.keySet());
            }
            queue.clear();
            queue.addAll(nextQueue);
            queue.removeAll(result);
        }

        return result;
    }

    public final boolean anyEnabled(Set<BaseFilter> filters) {
        for (BaseFilter filter : filters) {
            if (filter.isEnable()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Links each filter to the next at input unit 0 and registers only the first as an entry. One
     * filter is simply added, and none does nothing.
     */
    public void addChain(BaseFilter... filters) {
        if (filters.length == 0) {
            return;
        }

        BaseFilter filter0 = filters[0];
        for (int i = 1; i < filters.length; i++) {
            BaseFilter cur = filters[i];
            filter0.targets.put(cur, 0);
            filter0 = cur;
        }

        addFilter(filters[0]);
    }

    @Override
    public String toString() {
        return "group-" + label;
    }
}
