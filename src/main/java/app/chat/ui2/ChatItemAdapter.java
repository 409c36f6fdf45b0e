/*
 * Supplies chat message rows to a list view, building a new card view for every row from the
 * message type and never reusing a view. No data-set observers are kept, so a list bound to this
 * adapter gets no change notifications from it.
 */
package app.chat.ui2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.chat.model.ChatMessage;
import chat.faq.card.BaseCardView;
import chat.faq.card.EvaluationCard;
import chat.faq.card.LeftMessageView;
import chat.faq.card.MiddleMessageView;
import chat.faq.card.UserMessageView;

import java.util.ArrayList;

public class ChatItemAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ChatMessage> items;

    public ChatItemAdapter(Context context, ArrayList<ChatMessage> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so getViewTypeCount must stay at least items.size().
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even with zero items, so an empty view set on the list is not shown
        // for this adapter.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are disabled, so the list fires no item-click events for them.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver arg0) {
    }

    @Override
    public int getViewTypeCount() {
        // With 5 messages this returns 5, matching types 0 to 4 from getItemViewType; zero
        // messages still give 1.
        return Math.max(1, items.size());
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a fresh card is created on every call.
        ChatMessage message = items.get(position);
        BaseCardView item = null;
        int type = message.type;
        // Type 10 gets an evaluation card, 1 a left-hand message view, 0 a user message view, and
        // any other value a middle message view.
        if (10 == type) {
            item = new EvaluationCard(context, message);
        } else if (1 == type) {
            item = new LeftMessageView(context, message);
        } else if (0 == type) {
            item = new UserMessageView(context, message);
        } else {
            item = new MiddleMessageView(context, message);
        }

        item.bindData();

        return item.container;
    }

}
