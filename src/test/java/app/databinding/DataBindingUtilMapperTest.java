/*
 * Goes through DataBindingUtil rather than the binding constructors, so each binding class is
 * reached by way of the app's generated mapper. The tests cover setting an activity's content
 * view, inflating a page with an included layout, finding an existing binding again from its root,
 * and inflating every layout id the mapper knows. All of them share one themed context, and each
 * inflation gets a fresh FrameLayout as its parent.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.model.UserProfile;
import com.live.veegopro.chat.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DataBindingUtil finds each layout's binding through the app's mapper: an activity's content view, a fragment
 * page with an included layout, a list item inflated and bound again, and every mapped layout.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilMapperTest {

    /**
     * A theme wrapper, so that layouts inflated without an activity still resolve under the app
     * theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * The FrameLayout is passed as parent but not attached, which gives the root layout params
     * without adding it to a view tree. The unchecked cast to T fails with a ClassCastException at
     * the caller's assignment if the layout maps to a different binding class.
     */
    private <T extends ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, new FrameLayout(context), false);
    }

    @Test
    public void activityContentViewGetsItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        // setContentView inflates the layout into the activity and returns the binding the mapper
        // picks, so the cast below checks that activity_login maps to LoginBinding2.
        ViewDataBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);

        LoginBinding2 login = (LoginBinding2) binding;
        assertNotNull(login.btnFacebook);
        // The bound view is the very view the activity finds by its id, so the binding holds the
        // activity's content and not a copy.
        assertSame(login.btnGoogle, activity.findViewById(login.btnGoogle.getId()));
        // findBinding walks up from any child view to the bound root, so a view deep in the layout
        // still leads back to the same binding.
        assertSame(login, DataBindingUtil.findBinding(login.visitor));
    }

    @Test
    public void fragmentPageBindsItsIncludedHeader() {
        MinePageBinding page = inflate(R.layout.fragment_mine);
        UserProfile profile = new UserProfile();
        profile.setName("Mia");
        page.setUserProfile(profile);
        page.executePendingBindings();

        // The included layout gets its own binding, whose root is placed inside centerPanel of the
        // page.
        assertSame(page.centerPanel, page.headerLayout.getRoot().getParent());
        // The profile set on the page reaches the included header's text once the pending bindings
        // run, which shows the page passes its variable down to the include.
        assertEquals("Mia", ((ProfileHeaderBinding4) page.headerLayout).nameText2.getText().toString());
    }

    @Test
    public void listItemBindsOnceAndIsFoundAgainFromItsRoot() {
        RadioItemBinding item = inflate(R.layout.item_radio);
        View root = item.getRoot();

        // getBinding returns the binding already stored on the root, and bind does the same
        // instead of creating a second binding for the same views.
        assertSame(item, DataBindingUtil.getBinding(root));
        assertSame(item, DataBindingUtil.bind(root));
        assertSame(root, item.rootLayout);
    }

    @Test
    public void everyMappedLayoutInflatesToItsOwnBinding() {
        Set<Class<?>> classes = new HashSet<>();
        int layouts = 0;
        // Walks every layout id in the mapper's lookup table, so a layout missing from the mapper,
        // or one that fails to inflate, fails this test.
        for (int layout : com.galtavik.happy.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.values()) {
            ViewDataBinding binding = inflate(layout);
            // The layout's resource name is the failure message, which names the layout whose
            // binding came back null.
            assertNotNull(context.getResources().getResourceEntryName(layout), binding);
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            classes.add(binding.getClass());
            layouts++;
        }
        // Lower bounds on both counts, so the loop cannot pass with an empty or truncated table.
        // Several layouts may share one binding class, which is why the class count can be below
        // the layout count.
        assertTrue(layouts > 300);
        assertTrue(classes.size() > 250);
    }
}
