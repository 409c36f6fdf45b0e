/*
 * Payment-info message carrying a pay type and a JSON string on top of the translatable fields.
 */
package app.chat.message.model;

public class PayInfoMessage extends BaseTranslatableMessage {
	public String payType = null;
	public String payInfoJson = null;

	@Override
	public String toString() {
		// Null fields print inside the quotes, for example payType='null', and the parent's text
		// follows on a new line.
		return "PayInfoMessage{" +
				"payType='" + payType + '\'' +
				", payInfoJson='" + payInfoJson + '\'' +
				"\n super = " + super.toString() +
				'}';
	}
}
