package app.jaltevia.adapter;

import app.ui.base.widget.list.adapter.BaseViewHolder;

import com.galtavik.happy.module.jaltevia.adapter.JalteViaUserItemView;

/**
 * Thin holder so the adapter can reach the JalteViaUserItemView through the view field.
 */
public class JalteViaViewHolder extends BaseViewHolder<JalteViaUserItemView> {
    public JalteViaViewHolder(JalteViaUserItemView view) {
        super(view);
    }
}
