/*
 * Supplies FAQ title rows to a list view. Each getView call looks up a layout and two view ids by
 * name through ResourceHelper, inflates the layout into a new LinearLayout, writes the FAQ title
 * into the text view and hangs a click listener carrying that FAQ on the row's relative layout.
 * Views are never recycled and no data-set observers are kept.
 */
package app.chat.ui2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.faq.card.FaqItemClickListener;
import chat.faq.card.FaqItemData;
import app.util.ResourceHelper;

import com.ljoy.chatbot.db.model.AbstractFaq;

import java.util.List;

public class FaqListAdapter extends BaseAdapter {
    /**
     * Held by reference; counts and rows follow this list, but a list view is not told when it
     * changes.
     */
    public List<? extends AbstractFaq> faqs;
    public Context context;

    public FaqListAdapter(Context context, List<? extends AbstractFaq> faqs) {
        this.context = context;
        this.faqs = faqs;
    }

    @Override
    public int getCount() {
        return faqs.size();
    }

    @Override
    public Object getItem(int position) {
        return faqs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so getViewTypeCount must stay at least faqs.size().
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Returns false even when faqs is empty, so a list's empty view is not shown for this
        // adapter.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The list treats rows as disabled; taps reach a row only through the listener set on its
        // inner layout in getView.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getViewTypeCount() {
        // A ListView takes no adapter with fewer than one view type, so an empty list still has one.
        return Math.max(faqs.size(), 1);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AbstractFaq faq = faqs.get(position);
        FaqItemData faqItemData = new FaqItemData(context, faq);
        int layoutId = ResourceHelper.getResourceId(context, "layout", "ab__faq_list");
        LinearLayout linearLayout = new LinearLayout(faqItemData.context);
        LayoutInflater mInflater = (LayoutInflater) faqItemData.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true places the layout inside linearLayout, which is why
        // both views are then looked up from it.
        mInflater.inflate(layoutId, linearLayout, true);

        RelativeLayout rl = (RelativeLayout) linearLayout.findViewById(
                ResourceHelper.getResourceId(faqItemData.context, "id", "ab__faq_list_rl"));
        TextView tv = (TextView) linearLayout.findViewById(
                ResourceHelper.getResourceId(faqItemData.context, "id", "ab__faq_list_tv"));
        tv.setText(faqItemData.faq.title);
        rl.setOnClickListener(new FaqItemClickListener(faqItemData));
        return linearLayout;
    }
}
