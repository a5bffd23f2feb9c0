/*
 * Keeps a registry of composite and tree projections grouped by a type key, and is itself a
 * composite identified by id and name. Registration derives the key from the class name, so a
 * FooComposite and a FooTree of the same element land under one key, which getTypes collects.
 * Callers read the lists back by class or by key, and the loader in this package turns each key
 * back into class names by appending suffixes.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

 public class DataRegistryComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1;
	private Long mId;
	private String mName;
	/**
	 * Holds every key ever registered, from composites and trees alike; getTypes hands out this
	 * set itself, not a copy.
	 */
	private Set<String> types = new HashSet<>();

	private Map<String, List<CompositeProjection>> composites = new HashMap<>();
	private Map<String, List<TreeProjection>> trees = new HashMap<>();

	public DataRegistryComposite() {
		// New registries start with id 0 and an empty name, and toString leaves out an id of 0.
		this.mId = new Long(0L);
		this.mName = "";
	}

	public DataRef getDataRef() {
		// A new DataRef is built on each call from the current id and name, so renaming the
		// registry changes the reference it reports.
		return new DataRef(this.mId, this.mName, "solraTia", "net.pellenor.expansion", "DataRegistry");
	}

	public Long getId(){
		return this.mId;
	}

	public void setId(Long id){
		this.mId = id;
	}

	public String getName(){
		return this.mName;
	}

	public void setName(String name){
		this.mName = name;
	}

	public String toString(){
		return "DataRegistryComposite{"
			+ (this.mId != 0L ? this.mId + "," : "") + "'"
			+ getDataRef().toString()
			+ "'}";
	}

	public void register(CompositeProjection composite){
		// Registering the same instance twice adds it twice, since the lists keep duplicates.
		String key = compositeKey(composite.getClass());
		if (!composites.containsKey(key)) {
			composites.put(key, new ArrayList<>());
		}
		composites.get(key).add(composite);
		this.types.add(key);
	}

	public void register(TreeProjection tree){
		String key = treeKey(tree.getClass());
		if (!trees.containsKey(key)) {
			trees.put(key, new ArrayList<>());
		}
		trees.get(key).add(tree);
		this.types.add(key);
	}

	public <T extends CompositeProjection> void registerComposites(
		Collection<T> compositeCollection,
		Class<T> type
	) {
		// The key comes from the type argument, not from each element's runtime class, and an
		// empty collection still records the key in types.
		String key = compositeKey(type);
		if (!composites.containsKey(key)) {
			composites.put(key, new ArrayList<>());
		}
		composites.get(key).addAll(compositeCollection);
		this.types.add(key);
	}

	public <T extends TreeProjection> void registerTrees(
		Collection<T> treeCollection,
		Class<T> type
	) {
		String key = treeKey(type);
		if (!trees.containsKey(key)) {
			trees.put(key, new ArrayList<>());
		}
		trees.get(key).addAll(treeCollection);
		this.types.add(key);
	}

	public <T extends CompositeProjection> List<T> getComposites(
		Class<T> compositeType
	) {
		List<CompositeProjection> compositeProjections = composites.get(compositeKey(compositeType));
		if (compositeProjections == null) return Collections.emptyList();
		// Returns the registry's own list, so adding to it changes the registry; an unknown key
		// gives an immutable empty list instead.
		return (List<T>) compositeProjections;
	}

	/**
	 * The composites registered under a type key as getTypes lists it, e.g. "a.b.Foo".
	 */
	public List<CompositeProjection> getComposites(String type) {
		return composites.getOrDefault(type, Collections.emptyList());
	}

	/**
	 * The first registered composite of the type whose data ref prints as the given reference,
	 * e.g. "shop::Order" for an element type.
	 */
	public <T extends CompositeProjection> Optional<T> getComposite(String reference, Class<T> compositeType) {
		// reference must not be null, since equals is called on it; matches are tried in
		// registration order.
		return getComposites(compositeType).stream()
			.filter(composite -> reference.equals(composite.getDataRef().toString()))
			.findFirst();
	}

	public <T extends TreeProjection> List<T> getTrees(Class<T> treeType) {
		List<TreeProjection> treeProjections = trees.get(treeKey(treeType));
		if (treeProjections == null) return Collections.emptyList();
		return (List<T>) treeProjections;
	}

	private String compositeKey(Class<? extends CompositeProjection> compositeType) {
		// Every occurrence of "Composite" is removed, e.g. a.b.FooComposite gives a.b.Foo,
		// matching the key treeKey makes from a.b.FooTree.
		return compositeType.getCanonicalName().replace("Composite", "");
	}

	private String treeKey(Class<? extends TreeProjection> treeType) {
		return treeType.getCanonicalName().replace("Tree", "");
	}

	public Set<String> getTypes() {
		return this.types;
	}

}
