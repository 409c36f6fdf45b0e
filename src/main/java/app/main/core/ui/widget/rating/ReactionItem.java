package app.main.core.ui.widget.rating;

/**
 * One rating choice: its drawable when chosen (onRes) and when not (offRes).
 */
public class ReactionItem {
    public final int onRes;
    public final int offRes;
    public final ReactionType type;

    public ReactionItem(int onRes, int offRes, ReactionType type) {
        this.onRes = onRes;
        this.offRes = offRes;
        this.type = type;
    }
}
