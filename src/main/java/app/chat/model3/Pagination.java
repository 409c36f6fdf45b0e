/*
 * A page number and a total, both set by the only constructor.
 */
package app.chat.model3;

public class Pagination {
    public int page = -1;
    public int total = -1;
    public Pagination(int page, int total) {
        this.page = page;
        this.total = total;
    }
}
