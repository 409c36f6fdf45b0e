/*
 * Plain holder for a FragmentManager in a public mutable field.
 */
package app.anchor.video;

import androidx.fragment.app.FragmentManager;

public class FragmentHolder {
    public FragmentManager fragment;

    public FragmentHolder(FragmentManager fragment) {
        this.fragment = fragment;
    }
}
