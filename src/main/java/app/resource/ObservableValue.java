package app.resource;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A loaded value that observers watch as a Resource: load() posts LOADING (keeping the last data)
 * and runs onLoad, whose result comes back through publish. A load already running is not started
 * twice; reload() starts a new one anyway.
 */
public abstract class ObservableValue<T> extends LiveData<Resource<T>> {

    public AtomicBoolean loading = new AtomicBoolean(false);

    /** Does the loading; subclasses that load in load(int) itself leave it empty. */
    public void onLoad(int params) {
    }

    public void load(int params) {
        if (loading.compareAndSet(false, true)) {
            Resource<T> last = getValue();
            postValue(new Resource<T>(Resource.Status.LOADING, last == null ? null : last.data, null));
            onLoad(params);
        }
    }

    public void load() {
        load(0);
    }

    public void reload() {
        loading.set(false);
        load();
    }

    public void refresh() {
        reload();
    }

    /** Observes for the owner's lifetime and starts a load. */
    public void register(LifecycleOwner owner, Observer<? super Resource<T>> observer) {
        observe(owner, observer);
        load();
    }

    public void publish(Resource<T> resource) {
        loading.set(false);
        postValue(resource);
    }

    /** Publishes the result of the load started with the given params. */
    public void postResource(Resource<T> resource, int params) {
        publish(resource);
    }
}
