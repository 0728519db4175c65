package com.bo.rcomp.engine;

import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Document;

/**
 * An engine compares a source report with a target report and returns the
 * result tree.
 */
public abstract class AbstractEngine {

	/**
	 * Compares the source output, read with the source structure, against the
	 * target output. srcVer and tarVer are the version labels of both reports.
	 */
	public abstract Document compare(String docId, String srcDocOutput,
			String srcDocStructure, String targetDocOutput, String srcDocRegn,
			String srcVer, String tarVer) throws CompareException;
}
