/*
 * Holds only a public static instance field and has no behavior.
 */
package app.gift.data;

public class StickerRepository {

    public static StickerRepository instance;

}
