package app.profile.edit;

/**
 * Swallows errors from the thread item lookup so the screen is unaffected.
 */
public class SilentErrorConsumerB implements i.b.f0.f_2<Throwable> {
    public SilentErrorConsumerB(ProfileEditFragment n) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
