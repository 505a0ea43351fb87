package app.certificate.list;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * State listener of the certificate list tutorial prompts, chosen by kind: 22 opens row 0's
 * details after the expand step, any other value ends the tutorial. Each acts once its prompt is
 * finished or dismissed.
 */
public final class CertificateTutorialListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final int kind;
    public final Object target;

    public CertificateTutorialListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        if (state != MaterialTapTargetPrompt.STATE_FINISHED && state != MaterialTapTargetPrompt.STATE_DISMISSED) {
            return;
        }
        switch (this.kind) {
            case 22:
                ((CertificateItemViewHolder) this.target).setExpanded(true, true);
                return;
            default:
                ((CertificateListFragment) this.target).logEvent("tutorial_complete", null);
                return;
        }
    }
}
