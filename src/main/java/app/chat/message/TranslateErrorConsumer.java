/*
 * Marks a text cell's translation as TranslateFailed when the translate request fails;
 * NewMessageConsumer pairs it with TranslateResultConsumer for the same cell and TranslateSetting.
 */
package app.chat.message;

import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.TranslateState;

import io.reactivex.functions.Consumer;

public class TranslateErrorConsumer implements Consumer<Throwable> {

    public TranslateErrorConsumer(final TranslateSetting manager,
                                  BaseTranslatableMessage cell) {
        this.translator = manager;
        this.textCell = cell;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        // The Throwable is not inspected, so every kind of error leads to the same state.
        translator.updateMessage(textCell, TranslateState.TranslateFailed);
    }

    public final TranslateSetting translator;
    public final BaseTranslatableMessage textCell;
}
