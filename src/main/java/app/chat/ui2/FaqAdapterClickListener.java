/*
 * On a tap, posts a FaqLoadTask for the holder's FAQ id, with no post data and an empty url, onto
 * the UI thread of the adapter's fragment; nothing happens while the adapter has no fragment.
 */
package app.chat.ui2;

import android.view.View;

public class FaqAdapterClickListener implements View.OnClickListener {
    public final FaqListAdapter2 adapter;
    public final FaqListAdapter2.FaqCardHolder holder;

    public FaqAdapterClickListener(FaqListAdapter2 adapter,
                                   FaqListAdapter2.FaqCardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        if(adapter.listener!=null){

            adapter.listener.getActivity().runOnUiThread(new FaqLoadTask(this.adapter.listener,holder.faqId, null, ""));

        }
    }
}
