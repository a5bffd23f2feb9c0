/*
 * Converts an AccessRightTree into an AccessRightComposite in two phases. First registerTree
 * creates an empty composite and records it in the elements mapping context under the tree's data
 * ref. Then mapTree copies the plain values and replaces each reference with a composite looked up
 * in that same context. Referenced applications, components, data elements, profiles, users and
 * user groups must already be registered there, or mapping throws. transformTree adds an
 * enrichment pass over the converted composite, and both entry points return null for a null tree.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class AccessRightTreeToComposite implements TreeToComposite<AccessRightTree, AccessRightComposite> {
  /**
   * Every lookup asks this context for its ElementsTreeToCompositeMappingContext and casts the
   * result, so the supplied context must be able to provide one.
   */
  private final CompositeMappingContext mappingContext;

  public AccessRightTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Assigned to the same CompositeMappingContext field, so both constructors leave the converter
   * in the same state.
   */
  public AccessRightTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public AccessRightComposite convertTree(AccessRightTree tree) {
    if (tree == null) {
      return null;
    }
    AccessRightComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  @Override
  public AccessRightComposite transformTree(AccessRightTree tree) {
    if (tree == null) {
      return null;
    }
    final AccessRightComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  @Override
  public AccessRightComposite registerTree(AccessRightTree tree) {
    // The composite is still empty at this point. Only its registration happens here, and mapTree
    // fills it in later.
    DataRef dataRef = tree.getDataRef();
    AccessRightComposite composite = new AccessRightComposite();

    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addAccessRight(dataRef, composite);

    return composite;
  }

  /**
   * Scalar values are copied first, then the six reference names are walked in the fixed order
   * application, component, scope, profile, user, userGroup. An undefined reference leaves that
   * field null. An unresolvable one throws and leaves the composite partly filled: the scalars and
   * the references handled before it are already set.
   */
  @Override
  public void mapTree(AccessRightTree tree, AccessRightComposite composite) {

    // assign tree to composite
    List<String> defaultMapping = new ArrayList<String>(
      Arrays.asList("application", "component", "scope", "profile", "user", "userGroup")
    );
    transformValues(tree, composite);

    // iterate all fields and transform them
    for (String mappedFieldName : defaultMapping) {
      // A name in the list needs a matching branch here. A name without one is passed over and
      // nothing is set for it.
      if (mappedFieldName.equals("application")) {
        composite.setApplication(getApplicationRef(tree.getApplication()));
      } else if (mappedFieldName.equals("component")) {
        composite.setComponent(getComponentRef(tree.getComponent()));
      } else if (mappedFieldName.equals("scope")) {
        // The scope reference is resolved as a DataElement.
        composite.setScope(getDataElementRef(tree.getScope()));
      } else if (mappedFieldName.equals("profile")) {
        composite.setProfile(getApplicationProfileRef(tree.getProfile()));
      } else if (mappedFieldName.equals("user")) {
        composite.setUser(getApplicationUserRef(tree.getUser()));
      } else if (mappedFieldName.equals("userGroup")) {
        composite.setUserGroup(getApplicationUserGroupRef(tree.getUserGroup()));
      }
    }
  }

  @Override
  public void resolveOptions(AccessRightComposite composite) {
    // A new enricher is built on each call from the converter's mapping context.
    new AccessRightCompositeEnricher(mappingContext).enrich(composite);
  }

  /**
   * Id, name and the four permission flags are copied as they are, with no defaulting of null
   * values.
   */
  private void transformValues(AccessRightTree tree, AccessRightComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setMayRead(tree.getMayRead());
    composite.setMayEdit(tree.getMayEdit());
    composite.setMayCreate(tree.getMayCreate());
    composite.setMayDelete(tree.getMayDelete());
  } // transformValues

  /**
   * All six lookup helpers follow this pattern. A reference that isDataRefDefined rejects gives
   * null. A defined reference with no registered composite throws a RuntimeException naming the
   * element type and the reference. Otherwise the registered composite is returned.
   */
  private ApplicationComposite getApplicationRef(DataRef applicationRef) {
    if (!DataRefValidation.isDataRefDefined(applicationRef)) {
      return null;
    }

    // find application composite
    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<ApplicationComposite> maybeApplication = compMappingContext.findApplication(applicationRef);
    if (maybeApplication.isEmpty()) {
      // A defined reference that is not in the context means the referenced element was not
      // registered before this mapping. Failing here stops a composite from being built with that
      // reference silently missing.
      throw new RuntimeException(String.format("Cannot find Application('%s')", applicationRef.toString()));
    }
    return maybeApplication.getValue();
  }

  /**
   * Same lookup as getApplicationRef, against the registered components.
   */
  private ComponentComposite getComponentRef(DataRef componentRef) {
    if (!DataRefValidation.isDataRefDefined(componentRef)) {
      return null;
    }

    // find component composite
    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);
    if (maybeComponent.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find Component('%s')", componentRef.toString()));
    }
    return maybeComponent.getValue();
  }

  /**
   * Same lookup, against the registered data elements. The scope field is resolved through it.
   */
  private DataElementComposite getDataElementRef(DataRef dataElementRef) {
    if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
      return null;
    }

    // find dataElement composite
    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
    if (maybeDataElement.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
    }
    return maybeDataElement.getValue();
  }

  /**
   * Same lookup, against the registered application profiles.
   */
  private ApplicationProfileComposite getApplicationProfileRef(DataRef applicationProfileRef) {
    if (!DataRefValidation.isDataRefDefined(applicationProfileRef)) {
      return null;
    }

    // find applicationProfile composite
    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<ApplicationProfileComposite> maybeApplicationProfile = compMappingContext.findApplicationProfile(applicationProfileRef);
    if (maybeApplicationProfile.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ApplicationProfile('%s')", applicationProfileRef.toString()));
    }
    return maybeApplicationProfile.getValue();
  }

  /**
   * Same lookup, against the registered application users.
   */
  private ApplicationUserComposite getApplicationUserRef(DataRef applicationUserRef) {
    if (!DataRefValidation.isDataRefDefined(applicationUserRef)) {
      return null;
    }

    // find applicationUser composite
    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<ApplicationUserComposite> maybeApplicationUser = compMappingContext.findApplicationUser(applicationUserRef);
    if (maybeApplicationUser.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ApplicationUser('%s')", applicationUserRef.toString()));
    }
    return maybeApplicationUser.getValue();
  }

  /**
   * Same lookup, against the registered application user groups.
   */
  private ApplicationUserGroupComposite getApplicationUserGroupRef(DataRef applicationUserGroupRef) {
    if (!DataRefValidation.isDataRefDefined(applicationUserGroupRef)) {
      return null;
    }

    // find applicationUserGroup composite
    ElementsTreeToCompositeMappingContext compMappingContext =
      (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<ApplicationUserGroupComposite> maybeApplicationUserGroup = compMappingContext.findApplicationUserGroup(applicationUserGroupRef);
    if (maybeApplicationUserGroup.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find ApplicationUserGroup('%s')", applicationUserGroupRef.toString()));
    }
    return maybeApplicationUserGroup.getValue();
  } // getApplicationUserGroupRef
}
