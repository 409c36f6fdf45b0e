/*
 * A fixed-size 2D grid of byte cells stored row by row, addressed as (x, y) with y picking the
 * row, plus a text dump that shows only 0 and 1 cells.
 */
package util.grid;

public final class Grid {

    public final byte[][] cells;

    public final int width;

    public final int height;

    public Grid(final int width, final int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(final int x, final int y) {
        return cells[y][x];
    }

    public void set(final int x, final int y, final int value) {
        // The int is narrowed to a byte, keeping its low 8 bits: 255 becomes -1 and 256 becomes 0.
        cells[y][x] = (byte) value;
    }

    public void setFlag(final int x, final int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(width * 2 * height + 2);
        for (byte[] row : cells) {
            for (byte cell : row) {
                // Each cell takes two characters: 0 and 1 print with a leading space and any other
                // value as two blanks, so columns stay aligned.
                switch (cell) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    default:
                        builder.append("  ");
                        break;
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }

}
