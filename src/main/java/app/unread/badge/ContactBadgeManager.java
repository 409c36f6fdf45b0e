package app.unread.badge;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

/**
 * The contact badge count of the host's "me" tab. It starts as LOADING with no count, so an
 * observer first shows only the badges that need no count.
 */
public class ContactBadgeManager extends MutableLiveData<Resource<Integer>> {

    public static volatile ContactBadgeManager instance;

    public ContactBadgeManager() {
        super(new Resource<Integer>(Resource.Status.LOADING, null, null));
    }
}
