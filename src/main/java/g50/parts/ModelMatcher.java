package g50.parts;

import java.util.Vector;

/**
 *  機種の一致判定
 *  Matches a model / sub model pair against lists of patterns. A pair matches when its model
 *  equals one of the model patterns or its sub model equals one of the sub model patterns.
 */
public class ModelMatcher
{
	private Vector patternModel = new Vector();
	private Vector patternSubModel = new Vector();

	public void addPatternModel(String model)
	{
		patternModel.addElement(model);
	}

	public void addPatternSubModel(String subModel)
	{
		patternSubModel.addElement(subModel);
	}

	/** いずれかのパターンと完全に一致すれば true (null は一致しない) */
	public boolean match(String model, String subModel)
	{
		return (model != null && patternModel.contains(model))
			|| (subModel != null && patternSubModel.contains(subModel));
	}
}
