package app.anchor.video;

import e.n.d.n_2;

/**
 * Holds a single fragment reference.
 */
public class FragmentHolder {
    public n_2 fragment;

    public FragmentHolder(n_2 fragment) {
        this.fragment = fragment;
    }
}
