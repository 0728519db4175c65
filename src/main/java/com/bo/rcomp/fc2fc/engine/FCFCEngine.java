/*
 * Compares a source report output with a target report output. compare first checks that all three
 * input files can be opened, then FCFCCompare parses the source structure into a DocumentSpec and
 * each output into a Document using SAX handlers. It then hands both Documents to a new
 * DocumentProcessor and attaches the spec to the result. Any CompareException thrown along the way
 * reaches the caller unchanged.
 */
package com.bo.rcomp.fc2fc.engine;

import com.bo.rcomp.engine.AbstractEngine;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.fc2fc.engine.handler.XMLDocHandler;
import com.bo.rcomp.fc2fc.engine.handler.XMLDocSpecHandler;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.rs.DocumentSpec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 
 * This class is a sub class of {@link AbstractEngine} and implements the actual
 * working of the overall comparison process. This class provides
 * implementations of the abstract methods in the super class along with the
 * logic of calling the various external classes.
 * 
 *
 * 
 */
public class FCFCEngine extends AbstractEngine {


	@Override
	public Document compare(String docId, String srcDocOutput,
			String srcDocStructure, String targetDocOutput, String srcDocRegn,
			String srcVer, String tarVer) throws CompareException {
		System.out.println("srcDocOutput:" + srcDocOutput);
		System.out.println("srcDocStructure:" + srcDocStructure);

		System.out.println("targetDocOutput:" + targetDocOutput);

		try {
			// if validate successful
			this.validate(srcDocOutput, srcDocStructure, targetDocOutput);
			// Runs only after validate has confirmed that all three files open, so each parse step
			// below starts from a file that existed at check time.
			return FCFCCompare(docId, srcDocOutput, srcDocStructure, targetDocOutput, srcDocRegn, srcVer, tarVer);
		} catch (CompareException de) {
			throw de;
		}

	}


	/**
	 * The spec is parsed before the source output because the source Document needs it attached.
	 * The target is parsed last, and the DocumentProcessor result gets the same spec as both its
	 * spec and its source spec.
	 */
	public Document FCFCCompare(String docId, String srcDocOutput,
			String srcDocStructure, String targetDocOutput, String srcDocRegn,
			String srcVer, String tarVer) throws CompareException {
		
		Document sourceDoc;

		System.out.println("fcfc compare starts========>");

		DocumentSpec docSpec = parseDocSpecXml(docId, srcDocStructure);
		// The record id passed here is sro for the source and tro for the target. The id is not
		// used inside parseDocXml as shown.
		sourceDoc = parseDocXml(docId, srcDocOutput, "sro", srcVer, tarVer);
		sourceDoc.setDocSpec(docSpec);

		System.out.println("\n\n\nFCFCEngine.FCFCCompare()-- DONE WITH FC\n\n\n");

		// The target's source version is a fixed string rather than the srcVer argument, while
		// tarVer is passed through as given.
		Document tarDoc = parseDocXml(docId, targetDocOutput, "tro", "Business Objects XI 3.1", tarVer);

		
		DocumentProcessor processor = new DocumentProcessor();
		Document res = processor.compare(sourceDoc, tarDoc);
				
		// A null result is turned into a CompareException, so callers never receive null from this
		// method.
		if (res != null) {
			res.setDocSpec(docSpec);
			res.setSourceDocSpec(docSpec);
		} else {
			throw new CompareException("Compare operation has failed!", null);
		}
		return res;

	}

	/**
	 * XMLDocHandler fills the given Document as SAX events arrive, so the Document returned here
	 * holds the whole parsed tree.
	 */
	private Document parseDocXml(String docId, String docOutput,
			String recordId, String srcVer, String tarVer) throws CompareException {
		Document doc = null;

		SAXParserFactory spf = null;
		SAXParser sp = null;

		System.out.println("FCFCEngine.parseDocXml()-- SRC VER -> " + srcVer);
		
		File uploadedDocFile = new File(docOutput);
		try {
			spf = SAXParserFactory.newInstance();
			// do not resolve external entities
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sp = spf.newSAXParser();

			doc = new Document();
			doc.setSourceVer(srcVer);

			// docId must be a decimal integer; anything else makes parseInt throw
			// NumberFormatException, which this method does not catch.
			doc.setId(Integer.parseInt(docId));
			
			XMLDocHandler xmlHandler = new XMLDocHandler(doc);

			// Parse local file
			try {
				// IOException and SAXException both become CompareException, each carrying the
				// file path in its message.
				sp.parse(uploadedDocFile, xmlHandler);
			} catch (IOException e) {
				throw new CompareException("Report output could not be parsed: " + docOutput, e);
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			throw new CompareException("Report output could not be parsed: " + docOutput, e);
		}
		return doc;
	}

	/**
	 * Follows the same parse steps as parseDocXml, but XMLDocSpecHandler fills a DocumentSpec
	 * describing the report structure.
	 */
	private DocumentSpec parseDocSpecXml(String docId, String srcDocStructure) throws CompareException {
		DocumentSpec docSpec = null;
		SAXParserFactory spf = null;
		SAXParser sp = null;
		File uploadedDocFile = new File(srcDocStructure);

		try {
			spf = SAXParserFactory.newInstance();
			// do not resolve external entities
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sp = spf.newSAXParser();

			docSpec = new DocumentSpec();
			docSpec.setId(Integer.parseInt(docId));
			XMLDocSpecHandler xmlHandler = new XMLDocSpecHandler(docSpec);

			// Parse local file
			try {
				sp.parse(uploadedDocFile, xmlHandler);
			} catch (IOException e) {
				throw new CompareException("Report structure could not be parsed: " + srcDocStructure, e);
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			throw new CompareException("Report structure could not be parsed: " + srcDocStructure, e);
		}
		return docSpec;
	}

	/**
	 * The structure file is checked first, then the source output, then the target output. The
	 * first missing file decides the error message, and only a true result is ever returned.
	 */
	private boolean validate(String srcOutputFileName,
			String srcStructureFileName, String tarOutputFileName)
					throws CompareException {

		/*
		 * check that the source report structure file, source report output
		 * file and target report output file all exist
		 */
		try {
			checkFileExists(srcStructureFileName);
		}
		catch (FileNotFoundException e) {
			throw new CompareException("Report structure could not be generated");
		}
		try {
			checkFileExists(srcOutputFileName);
		}
		catch (FileNotFoundException e) {			
			throw new CompareException("Report output could not be generated for source");
		}
		try {
			checkFileExists(tarOutputFileName);
		}
		catch (FileNotFoundException e) {			
			throw new CompareException("Report output could not be generated for target");
		}
		
		return true;
	}

	private static void checkFileExists(String fileName) throws FileNotFoundException {
		// Opening a FileInputStream is the existence test: a missing or unreadable path throws
		// FileNotFoundException, and the stream is closed again at once.
		FileInputStream is = new FileInputStream(fileName);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a UTF-8 writer over an in-memory buffer and prints the encoding name it reports.
	 */
	public static void main(String args[]) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		OutputStreamWriter out;
		try {
			out = new OutputStreamWriter(baos, "UTF-8");
			System.out.println(out.getEncoding());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes a UTF-8 copy of the file to ro_utf.xml in the same directory and returns that File,
	 * or null if reading or writing fails.
	 */
	public static File convertToUTF(String srcDocOutput) {

		String encoding = null;

		System.out.println("FCFCEngine.convertToUTF()-- filename-- >"
				+ srcDocOutput);
		String tempPathForUTF;

		// The directory is the text before the last backslash, so C:\in\ro.xml gives C:\in. A path
		// with no backslash makes lastIndexOf return -1, and substring then throws outside the
		// try.
		tempPathForUTF = srcDocOutput.substring(0, srcDocOutput.lastIndexOf("\\"));

		System.out
		.println("FCFCEngine.convertToUTF()-- TEMP PATH FOR UTF 8-> "
				+ tempPathForUTF);

		File tempFile = null;
		try {

			FileInputStream is = new FileInputStream(srcDocOutput);

			// The buffer is sized by available() and filled with a single read call.
			byte[] bufferBytes = new byte[is.available()];

			is.read(bufferBytes, 0, bufferBytes.length);
			is.close();

			// The bytes are decoded as UTF-8 and encoded back as UTF-8. Valid UTF-8 input comes
			// out the same, while invalid byte sequences are replaced during decoding.
			String aFileDataAsUTF8 = new String(bufferBytes, "UTF-8");
			byte[] newDataAsUTF8 = aFileDataAsUTF8.getBytes("UTF-8");

			FileOutputStream fos = new FileOutputStream(tempPathForUTF
					+ "\\ro_utf.xml");
			try {
				fos.write(newDataAsUTF8);
				fos.flush();
			} finally {
				fos.close();
			}

			tempFile = new File(tempPathForUTF + "\\ro_utf.xml");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempFile;

	}

	/**
	 * Prints the Document's children and three further levels of descendants, nesting one loop per
	 * level.
	 */
	private void printTree3Levels(Document inputDoc) {
		for (int i = 0; i < inputDoc.getChildCount(true); i++) {
			Element element = inputDoc.getChild(i, true);
			System.out.println("FCWIDEngine.FCWIDCompare()- -ELEMENT -> " + element + " and length is " + element.getChildCount(true));
			for(int j = 0; j < element.getChildCount(true); j++){
				Element child = element.getChild(j, true);
				System.out.println("FCWIDEngine.FCWIDCompare()--> " + child + "#### " + element.hashCode());
				
				for (int k = 0; k < child.getChildCount(true); k++) {
					Element child2 = child.getChild(k, true);
					
					System.out.println("FCWIDEngine.FCWIDCompare()-- " + child2 + "222$$");
					for (int l = 0; l < child2.getChildCount(true); l++) {
						Element child3 = child2.getChild(l, true);
						System.out.println("FCWIDEngine.FCWIDCompare()--*****333" + child3 + "***");
					}
				}
			}
			
		}
		
	}



}
