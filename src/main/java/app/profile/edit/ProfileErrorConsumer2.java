package app.profile.edit;

/**
 * Ignores errors from the message-added event stream, so a failure there changes nothing on
 * screen.
 */
public class ProfileErrorConsumer2 implements i.b.f0.f_2<Throwable> {
    public ProfileErrorConsumer2(ProfileEditFragment n) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
