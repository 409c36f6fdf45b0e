/*
 * Each test inflates one layout under the app theme, wraps the root view in its generated binding
 * class through the binding's constructor, and checks that the binding's fields hold real views.
 * Some tests then set a variable and run the pending bindings to see its value reach the views.
 * Every test builds its own view and binding, so the tests share no state.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.permission.Range;

import com.live.veegopro.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates layouts of each kind and binds them with their binding classes: the views named by
 * the layout's ids and binding tags land in the binding's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    /**
     * Sets the app theme on the application context before inflating, so every layout inflates
     * under that theme. With a null parent and no attach, the returned view is the layout's own
     * top view, which the tests compare with the binding's root.
     */
    private View inflate(int layout) {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void activityLayoutBindsItsViews() {
        View root = inflate(R.layout.activity_login);
        // The null first argument is the binding's DataBindingComponent. The constructor looks up
        // the tagged and id'd views under the given root.
        LoginBinding2 binding = new LoginBinding2(null, root);
        assertSame(root, binding.getRoot());
        assertNotNull(binding.btnFacebook);
        assertNotNull(binding.btnGoogle);
        assertNotNull(binding.visitor);
        // Runs the bindings with no variables set, so the layout's expressions must cope with
        // their default values without throwing.
        binding.executePendingBindings();
    }

    @Test
    public void fragmentLayoutBindsItsViews() {
        View root = inflate(R.layout.fragment_illegal_name);
        DialogConfirmBinding binding = new DialogConfirmBinding(null, root);
        assertSame(root, binding.getRoot());
        assertNotNull(binding.cardView);
        assertNotNull(binding.titleView);
        assertNotNull(binding.subtitleView);
    }

    @Test
    public void listItemLayoutBindsItsViews() {
        View root = inflate(R.layout.item_radio);
        RadioItemBinding binding = new RadioItemBinding(null, root);
        // In this layout the top view is itself the view held in rootLayout, so the field and the
        // inflated root are the same object.
        assertSame(root, binding.rootLayout);
        assertNotNull(binding.radioButton);
        assertNotNull(binding.labelText);
        binding.executePendingBindings();
    }

    @Test
    public void listItemBindsItsVariable() {
        View root = inflate(R.layout.item_permission);
        ImageTextBinding3 binding = new ImageTextBinding3(null, root);
        assertSame(root, binding.rtsAdIcon);
        // Range.max is the text's string resource and Range.min the icon's drawable.
        assertTrue(binding.setVariable(59, new Range(R.drawable.avatar, R.string.app_name, 0)));
        binding.executePendingBindings();
        // The text comes through only after executePendingBindings, which resolves the string
        // resource carried in the Range.
        assertEquals(root.getContext().getString(R.string.app_name), binding.titleText.getText().toString());
        assertNotNull(binding.iconView.getDrawable());
    }

    @Test
    public void dialogLayoutBindsItsClickListener() {
        View root = inflate(R.layout.fragment_phone_bind_dialog);
        ButtonCardBinding2 binding = new ButtonCardBinding2(null, root);
        // A one-element array, because the lambda below may only capture an effectively final
        // local, yet it has to record the click.
        final boolean[] clicked = {false};
        binding.setVariable(57, (View.OnClickListener) v -> clicked[0] = true);
        // The listener reaches the button only when the pending bindings run, so performClick
        // before this line would not flip the flag.
        binding.executePendingBindings();
        Button button = binding.actionButton;
        button.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void widgetLayoutBindsItsViews() {
        View root = inflate(R.layout.loading_layout);
        RetryPromptBinding2 binding = new RetryPromptBinding2(null, root);
        assertSame(root, binding.getRoot());
        assertNotNull(binding.backIcon);
        assertNotNull(binding.leftContainer);
        assertNotNull(binding.rootLayout);
        assertNotNull(binding.titleText);
        binding.executePendingBindings();
    }
}
