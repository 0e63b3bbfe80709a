package b.stream.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.belmenia.sdk.Message;

import java.util.ArrayList;

/**
 * Base adapter of the message stream: holds the list of messages and hands each one to
 * bindMessage. Subclasses create the view holders.
 *
 * @param <VH> the subclass's view holder.
 */
public abstract class MessageStreamAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<Message> messages;

    public MessageStreamAdapter(Context context) {
        this(context, new ArrayList<Message>());
    }

    public MessageStreamAdapter(Context context, ArrayList<Message> messages) {
        this.messages = messages != null ? messages : new ArrayList<Message>();
    }

    public abstract void bindMessage(VH holder, int position, Message message);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindMessage(holder, position, messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    /**
     * Replaces the list; the caller reports the change to the RecyclerView.
     */
    public void setMessages(ArrayList<Message> messages) {
        this.messages = messages != null ? messages : new ArrayList<Message>();
    }
}
