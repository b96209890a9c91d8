/*
 * Pairs a key with its text; RuleModel selects texts by matching these keys.
 */
package ch.admin.meteoswiss.net.model;

@Deprecated
public class TextModel {

	private String key;
	private String text;

	public String getKey() {
		return key;
	}

	public String getText() {
		return text;
	}
}
