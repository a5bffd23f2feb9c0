/*
 * Checks that an option may be used on one target element and that its value meets its option
 * type's constraint, then turns it into an ElementOption. convertOption runs the element-type
 * check first, then the value check if the type declares a constraint, and converts last. Either
 * check throws ModelImportException, and then no conversion happens. The element's type reference
 * and its composite factory are derived once in the constructor and reused for every option. Each
 * stage is wrapped in start/stop trace calls on the shared execution stack.
 */
package net.pellenor.conversion;

import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import net.pellenor.elements.ElementTypeComposite;
import net.pellenor.elements.OptionComposite;
import net.pellenor.elements.OptionTypeValueContraintComposite;
import net.pellenor.io.CompositeFactories;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.ModelImportException;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;

import static net.pellenor.elements.trace.ModelExecutionStack.getStack;

/**
 * Converts an OptionComposite to the element's specific equivalent, if any.
 */
public class OptionCompositeConverter<C extends CompositeProjection> {
    
    private final C element;
    private final String elementTypeRef;
    private final CompositeMappingContext mappingContext;
    private final CompositeFactory<?, C> compositeFactory;
    
    public OptionCompositeConverter(C element, CompositeMappingContext mappingContext) {
        this.element = element;
        this.mappingContext = mappingContext;
        // The reference has the form "component::class", e.g. component "core" and class "Node"
        // give "core::Node". checkElementType compares it with the string form of each allowed
        // type's data ref.
        this.elementTypeRef = element.getDataRef().getComponentName() + "::" + element.getDataRef().getClassName();
        // The factory key is the element's canonical class name with every "Composite" removed,
        // e.g. "a.b.NodeComposite" becomes "a.b.Node".
        this.compositeFactory = CompositeFactories.getCompositeFactory(element.getClass().getCanonicalName().replace("Composite",""));
    }
    
    public ElementOption<C> convertOption(OptionComposite optionComposite) {
        
        getStack().startTrace("OptionCompositeConverter.convertOptions")
                .with("optionType", optionComposite.getType())
                .with("value", optionComposite.getValue());
        
        checkElementType(optionComposite);
        
        // checkValue reads the constraint without a null test, so this guard must stay ahead of
        // the call.
        if (optionComposite.getType().getValueConstraint() != null) {
            checkValue(optionComposite);
        }
        
        ElementOption<C> elementOption = convertToElementOption(optionComposite);
        
        getStack().stopTrace("OptionCompositeConverter.convertOptions");
        
        return elementOption;
        
    }
    
    private void checkElementType(OptionComposite optionComposite){
        List<ElementTypeComposite> elementTypes = optionComposite.getType().getElementTypes();
        // An empty list puts no restriction on the element type, so the check and its trace are
        // skipped.
        if(!elementTypes.isEmpty()){
            getStack().startTrace("OptionCompositeConverter.checkElementType")
                    .with("elementTypes", elementTypes);
            if(elementTypes.stream().noneMatch(e -> e.getDataRef().toString().equals(elementTypeRef))){
                throw new ModelImportException(optionComposite.getType() + " is not applicable to elements of type `" + elementTypeRef + "`");
            }
            getStack().stopTrace("OptionCompositeConverter.checkElementType");
        }
    }
    
    private void checkValue(OptionComposite optionComposite){
        
        OptionTypeValueContraintComposite valueConstraint = optionComposite.getType().getValueConstraint();
        String value = optionComposite.getValue();
        
        getStack().startTrace("OptionCompositeConverter.checkValue")
                .with("value", value)
                .with("valueAllowed", !valueConstraint.getNoValue())
                .with("valueRequired", valueConstraint.getIsRequired())
                .with("valueRegexp",valueConstraint.getMatchRegularExpression());
        
        // Null and the empty string both count as "no value", so noValue accepts either one and
        // isRequired rejects either one.
        if (valueConstraint.getNoValue() && value != null && !value.isEmpty()) {
            throw new ModelImportException(optionComposite.getType() + " cannot have a value");
        }
        if(valueConstraint.getIsRequired() && (value == null || value.isEmpty())){
            throw new ModelImportException(optionComposite.getType() + " should have a value");
        }
        
        String regex = valueConstraint.getMatchRegularExpression();
        // The pattern is applied only when both the value and the regex are non-empty. matches()
        // needs the whole value to match, so "[0-9]+" accepts "42" but rejects "42a".
        if(value == null || value.isEmpty() || regex == null || regex.isEmpty()) {
            // nothing to do here
        }else{
            Pattern pattern = Pattern.compile(regex);
            if(!pattern.matcher(value).matches()) {
                throw new ModelImportException(optionComposite.getType() + " does not match expected pattern '" + regex + "'");
            }
        }
        getStack().stopTrace("OptionCompositeConverter.checkValue");
    }
    
    private ElementOption<C> convertToElementOption(OptionComposite optionComposite) {
        // The target element is set before delegating so that a factory-supplied converter can
        // read it from the option.
        optionComposite.setTargetElement(element);
        
        Optional<OptionCompositeToElementOption<C>>
        optionCompositeToElementOption = compositeFactory.newOptionCompositeToElementOption(mappingContext);
        
        // Falls back to the generic option if the factory offers no converter or its converter
        // does not handle this option type.
        if(optionCompositeToElementOption.isPresent()
        && optionCompositeToElementOption.get().hasConverter(optionComposite.getType())
        ) {
            return optionCompositeToElementOption.get().convertOption(optionComposite);
        }else {
            return ElementOption.some(element, optionComposite.getType().getName(), optionComposite.getValue());
        }
    }
    
    
}
