/*
 * Shows the FAQ entries of one section as cards in a RecyclerView. The constructor loads the
 * section's entries once from a new FaqRepository2, and only while that repository is open.
 * onBindViewHolder fills each recycled card with the entry's title, a yyyy-MM-dd date made from
 * the epoch-millisecond string in lastUpdateTime, and an image that Universal Image Loader fetches
 * with memory and disk caching. It records the entry's id on the holder and attaches a
 * FaqAdapterClickListener that receives both the adapter and that holder. A null list makes every
 * method treat the section as empty.
 */
package app.chat.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.repository.FaqRepository2;
import app.util.LogBuffer;
import app.util.ResourceHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.ljoy.chatbot.db.model.Faq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class FaqListAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public FaqSectionFragment listener;
    /**
     * Replaced in the constructor by the DAO result, or by null when the repository is closed, so
     * every reader must check for null first.
     */
    public List<Faq> faqs = new ArrayList();
    public FaqRepository2 helper;

    public FaqListAdapter2(Context context, String sectionTitle, String sectionId, FaqSectionFragment listener) {
        this.context = context;
        this.listener = listener;
        this.helper = new FaqRepository2();
        // With a closed repository the list becomes null, so getItemCount reports 0 and no card is
        // ever bound.
        this.faqs = !this.helper.isOpen() ? null : this.helper.faqDao.findBySection(sectionId);
    }

    public static class FaqCardHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView titleView;
        public final TextView dateView;
        public final ImageView imageView;
        /**
         * Set on every bind, because holders are reused across positions and the click listener
         * needs the id of the entry the card shows now.
         */
        public String faqId;

        public FaqCardHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Views are found by resource name at runtime through ResourceHelper instead of
            // through compiled R ids, so the layout must define ids with exactly these names.
            this.titleView = (TextView) itemView.findViewById(ResourceHelper.getResourceId(itemView.getContext(), "id", "elva_card_title"));
            this.dateView = (TextView) itemView.findViewById(ResourceHelper.getResourceId(itemView.getContext(), "id", "elva_card_date"));
            this.imageView = (ImageView) itemView.findViewById(ResourceHelper.getResourceId(itemView.getContext(), "id", "elva_card_img"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // attaching here would add it twice.
        View cardContent = LayoutInflater.from(parent.getContext()).inflate(ResourceHelper.getResourceId(this.context, "layout", "ab__op_list_item_card_main"), parent, false);
        if (cardContent == null) {
            LinkedList<HashMap> logQueue = LogBuffer.logEntries;
            Objects.requireNonNull(LogBuffer.SingletonHolder.INSTANCE);
        }
        return new FaqCardHolder(cardContent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqCardHolder cardHolder = (FaqCardHolder) holder;
        if (this.faqs != null) {
            View itemView = cardHolder.itemView;
            cardHolder.titleView.setText(this.faqs.get(position).title);
            // An empty string skips the date, so a reused card keeps whatever date text it already
            // had; a value that is not numeric makes parseLong throw NumberFormatException.
            if (!this.faqs.get(position).lastUpdateTime.isEmpty()) {
                long timestamp = Long.parseLong(this.faqs.get(position).lastUpdateTime);
                Date date = new Date(timestamp);
                // The pattern gives year-month-day in the device's default time zone and locale.
                cardHolder.dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
            String url = this.faqs.get(position).imgUrl;
            // The image load and the second date write below both run only for entries that have
            // an image URL.
            if (!this.faqs.get(position).imgUrl.isEmpty()) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // Caching in memory and on disk lets a card that scrolls back into view
                        // reuse the bitmap instead of fetching it again.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .build();
                        // The image loads asynchronously into the holder's ImageView, and the null
                        // listener means no completion callback; the catch keeps a loader failure
                        // from breaking the bind.
                        ImageLoader.getInstance().displayImage(url, cardHolder.imageView, options, null);
                    } catch (Exception ex) {
                        LinkedList<HashMap> logQueue = LogBuffer.logEntries;
                        LogBuffer logBuffer = LogBuffer.SingletonHolder.INSTANCE;
                        ex.getMessage();
                        Objects.requireNonNull(logBuffer);
                    }
                }
                if (!this.faqs.get(position).lastUpdateTime.isEmpty()) {
                    long timestamp2 = Long.parseLong(this.faqs.get(position).lastUpdateTime);
                    Date date2 = new Date(timestamp2);
                    cardHolder.dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date2));
                }
            }
            cardHolder.faqId = this.faqs.get(position).faqId;
            // A new listener is set on each bind and replaces the one left by the holder's
            // previous position.
            itemView.setOnClickListener(new FaqAdapterClickListener(this, cardHolder));
        }
    }

    @Override
    public int getItemCount() {
        List<Faq> list = this.faqs;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
