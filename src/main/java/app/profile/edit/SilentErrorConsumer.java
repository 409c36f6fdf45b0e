package app.profile.edit;

/**
 * Swallows errors so a failed subscription has no visible effect.
 */
public class SilentErrorConsumer implements i.b.f0.f_2<Throwable> {
    public SilentErrorConsumer(ProfileEditFragment n) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
