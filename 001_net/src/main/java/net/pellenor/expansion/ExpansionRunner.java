/*
 * Contract for running expansions: print expander information, or expand or harvest with a
 * configuration context, each returning a valueless TaskResult.
 */
package net.pellenor.expansion;

import net.pellenor.sys.ParameterContext;
import net.pellenor.sys.TaskResult;

public interface ExpansionRunner {

    public TaskResult<Void> printExpanderInformation();
    public TaskResult<Void> expand(ParameterContext<ExpansionConfigurationComposite> parameterContextIn);
    public TaskResult<Void> harvest(ParameterContext<ExpansionConfigurationComposite> parameterContextIn);

}
