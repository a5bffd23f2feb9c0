package net.pellenor.elements.validation;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;

/**
 * Resolves the includes and imports of the bundled schemas from the class-path folder that holds
 * them. A schema location is looked up by its file name alone, so it resolves the same whatever the
 * base URI of the referring schema.
 */
public class ResourceResolver implements LSResourceResolver {

    private static final String SCHEMA_FOLDER = "net/pellenor/elements/validation/";

    /**
     * Returns null for a location that is not in the folder, which leaves it to the parser's own
     * resolution.
     */
    @Override
    public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId, String baseURI) {
        if (systemId == null) {
            return null;
        }
        String fileName = systemId.substring(systemId.lastIndexOf('/') + 1);
        URL resource = getClass().getClassLoader().getResource(SCHEMA_FOLDER + fileName);
        if (resource == null) {
            return null;
        }
        // The URL as system id gives each schema file one identity, so a file included twice is
        // recognised as the same document.
        Input input = new Input();
        input.setPublicId(publicId);
        input.setSystemId(resource.toString());
        input.setBaseURI(baseURI);
        input.setByteStream(getClass().getClassLoader().getResourceAsStream(SCHEMA_FOLDER + fileName));
        return input;
    }

    /**
     * Plain holder of the input values; the parser closes the byte stream after reading it.
     */
    private static class Input implements LSInput {
        private Reader characterStream;
        private InputStream byteStream;
        private String stringData;
        private String systemId;
        private String publicId;
        private String baseURI;
        private String encoding;
        private boolean certifiedText;

        public Reader getCharacterStream() { return characterStream; }
        public void setCharacterStream(Reader characterStream) { this.characterStream = characterStream; }
        public InputStream getByteStream() { return byteStream; }
        public void setByteStream(InputStream byteStream) { this.byteStream = byteStream; }
        public String getStringData() { return stringData; }
        public void setStringData(String stringData) { this.stringData = stringData; }
        public String getSystemId() { return systemId; }
        public void setSystemId(String systemId) { this.systemId = systemId; }
        public String getPublicId() { return publicId; }
        public void setPublicId(String publicId) { this.publicId = publicId; }
        public String getBaseURI() { return baseURI; }
        public void setBaseURI(String baseURI) { this.baseURI = baseURI; }
        public String getEncoding() { return encoding; }
        public void setEncoding(String encoding) { this.encoding = encoding; }
        public boolean getCertifiedText() { return certifiedText; }
        public void setCertifiedText(boolean certifiedText) { this.certifiedText = certifiedText; }
    }
}
