/*
 * Lists model files in a directory by extension, sorted case-insensitively by file name. It also
 * imports every model of a reader from that reader's subdirectory under a root. A missing
 * directory gives an empty list in both cases, while read failures become unchecked exceptions,
 * and the File overloads convert to Path and delegate.
 */
package net.pellenor.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.pellenor.projection.TreeProjection;

public class ModelDirectories {

	public static List<Path> getElementFiles(Path elementsDirectory, String fileExtension) {
		// Matching is a plain suffix test, so an extension such as xml without its dot is
		// rejected.
		if (!fileExtension.startsWith(".")) {
			throw new IllegalArgumentException("File extension should start with '.' (e.g. '.xml')");
		}
		if (Files.notExists(elementsDirectory)) {
			return Collections.emptyList();
		}
		// Files.list is not recursive and its stream holds a directory handle, which
		// try-with-resources closes.
		try (Stream<Path> stream = Files.list(elementsDirectory)) {
			// Example: B.xml, a.xml and c.txt with .xml give [a.xml, B.xml].
			return stream
					.filter(path -> path.getFileName().toString().endsWith(fileExtension))
					.sorted(Comparator.comparing(path -> path.getFileName().toString(), String::compareToIgnoreCase))
					.collect(Collectors.toList());
		} catch (IOException e) {
			throw new IllegalStateException("Failed to read model files from directory " + elementsDirectory, e);
		}
	}

	public static List<Path> getElementFiles(Path elementsDirectory) {
		// Defaults to .xml files.
		return getElementFiles(elementsDirectory, ".xml");
	}

	public static List<File> getElementFiles(File elementsDirectory, String fileExtension) {
		return getElementFiles(elementsDirectory.toPath(), fileExtension).stream()
				.map(Path::toFile)
				.collect(Collectors.toList());
	}

	public static <TREE extends TreeProjection> List<TREE> importAllModels(Path rootDirectory, ModelReader<TREE> modelReader) {
		// Example: root /models and reader subdirectory orders give /models/orders.
		Path path = rootDirectory.resolve(modelReader.getModelSubDirectory());
		if (Files.notExists(path)) {
			return Collections.emptyList();
		}
		try {
			return modelReader.importAllFromDirectory(path.toFile());
		} catch (IOException e) {
			throw new ModelImportException("Failed to import models from " + path, e);
		}
	}

	public static <TREE extends TreeProjection> List<TREE> importAllModels(File rootDirectory, ModelReader<TREE> modelReader) {
		return importAllModels(rootDirectory.toPath(), modelReader);
	}

}
