/*
 * Holds a background, foreground and border color, each null initially.
 */
package com.bo.rcomp.fc2fc.engine.handler;

import java.awt.Color;

class XMLStyle
{
	public Color m_bgColor = null;

	public Color m_foreColor = null;

	public Color m_borderColor = null;

	public XMLStyle()
	{
	}
}
