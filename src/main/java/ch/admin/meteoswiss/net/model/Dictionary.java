/*
 * Holds a list of rule models and hands back that same list through its getter.
 */
package ch.admin.meteoswiss.net.model;

import java.util.ArrayList;

@Deprecated
public class Dictionary {

	ArrayList<RuleModel> rules;

	public ArrayList<RuleModel> getRules() {
		return rules;
	}
}
