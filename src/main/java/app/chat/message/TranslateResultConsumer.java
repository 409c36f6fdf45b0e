/*
 * Applies a translate response to the text cell it was built for and reports the outcome through
 * TranslateSetting.updateMessage; NewMessageConsumer pairs it with TranslateErrorConsumer for
 * request errors.
 */
package app.chat.message;

import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.TranslateState;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public class TranslateResultConsumer implements Consumer<VCProto.TranslateResponse> {

    public TranslateResultConsumer(final TranslateSetting manager,
                                   BaseTranslatableMessage cell) {
        this.translator = manager;
        this.textCell = cell;
    }

    @Override
    public void accept(VCProto.TranslateResponse response) throws Exception {
        // A null response, or any status other than 1, counts as failure and leaves the text
        // fields untouched.
        if (response == null || response.status != 1) {
            translator.updateMessage(textCell, TranslateState.TranslateFailed);
        } else {
            // The translated text is stored on the cell and on its message before updateMessage is
            // called with TranslateSuccess, so both already hold it at that point.
            textCell.translatedText = response.translatedText;
            textCell.getMessage().setTranslateText_sns(response.translatedText);
            translator.updateMessage(textCell, TranslateState.TranslateSuccess);
        }
    }

    public final TranslateSetting translator;
    public final BaseTranslatableMessage textCell;
}
