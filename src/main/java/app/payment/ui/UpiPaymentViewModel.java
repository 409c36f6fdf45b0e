/*
 * Holds no state; UpiPaymentFragment requests an instance but stores nothing in it.
 */
package app.payment.ui;

import androidx.lifecycle.ViewModel;

public class UpiPaymentViewModel extends ViewModel {

}
