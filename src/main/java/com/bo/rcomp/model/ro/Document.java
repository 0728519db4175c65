package com.bo.rcomp.model.ro;

import com.bo.rcomp.model.rs.DocumentSpec;

/**
 * The root of a report output tree; its children are the reports.
 */
public class Document extends Element {

	protected String sourceVer;
	protected DocumentSpec docSpec;
	protected DocumentSpec sourceDocSpec;
	protected boolean manualCheckReqd = false;

	public int getType() {
		return 4;
	}

	public String getSourceVer() {
		return sourceVer;
	}

	public void setSourceVer(String sourceVer) {
		this.sourceVer = sourceVer;
	}

	public DocumentSpec getDocSpec() {
		return docSpec;
	}

	public void setDocSpec(DocumentSpec docSpec) {
		this.docSpec = docSpec;
	}

	public void setSourceDocSpec(DocumentSpec sourceDocSpec) {
		this.sourceDocSpec = sourceDocSpec;
	}

	/**
	 * True when the output holds graphs or URL pictures, which only a person can
	 * compare.
	 */
	public boolean isManualCheckReqd() {
		return manualCheckReqd;
	}

	public void setManualCheckReqd(boolean manualCheckReqd) {
		this.manualCheckReqd = manualCheckReqd;
	}
}
