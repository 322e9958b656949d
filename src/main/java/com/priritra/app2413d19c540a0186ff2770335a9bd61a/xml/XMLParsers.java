/*
 * Parses a stored XML string with a namespace-aware SAX reader, sending content events and errors
 * to the caller's handler. setInput must come before useSAXParse: with no input set, the
 * StringReader constructor throws a NullPointerException, which none of the catches handles.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.xml;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * XML解析：setInput后以SAX解析(支持命名空间，handler可读localName)
 */
public class XMLParsers {

	private String input;

	public void setInput(String input) {
		this.input = input;
	}

	/**
	 * 外部DTD(如plist声明的Apple DTD)不下载，按空文档处理；解析失败只打印
	 */
	public void useSAXParse(DefaultHandler handler) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			// The handler also receives errors; DefaultHandler ignores recoverable ones and
			// rethrows fatal ones, which ends the parse.
			reader.setErrorHandler(handler);
			reader.setEntityResolver(new EntityResolver() {

				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// Applies to every external entity, not only DTDs, because publicId and
					// systemId are ignored.
					return new InputSource(new StringReader(""));
				}
			});
			reader.parse(new InputSource(new StringReader(input)));
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
