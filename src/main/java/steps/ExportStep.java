package steps;

/**
 * One step of the theme export chain: it does its work and then runs the next step.
 */
public interface ExportStep {
    void runStep();
}
