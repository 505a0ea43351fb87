package app.payroll;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import es.elvano.app.ui.payroll.PayrollDetailActivity;

/**
 * State listener of the payroll tutorial prompts, chosen by kind: 24 ends the detail tutorial,
 * 25 opens row 0's details after the expand step, any other value ends the list tutorial.
 * Each acts once its prompt is finished or dismissed.
 */
public final class PayrollTutorialListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final int kind;
    public final Object target;

    public PayrollTutorialListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPromptStateChanged(final MaterialTapTargetPrompt prompt, final int state) {
        if (state != MaterialTapTargetPrompt.STATE_FINISHED && state != MaterialTapTargetPrompt.STATE_DISMISSED) {
            return;
        }
        switch (this.kind) {
            case 24:
                ((PayrollDetailActivity) this.target).logEvent("tutorial_complete", null);
                return;
            case 25:
                ((PayrollItemViewHolder) this.target).setExpandedState(true, true);
                return;
            default:
                ((PayrollListFragment) this.target).logEvent("tutorial_complete", null);
                return;
        }
    }
}
