/*
 * Exercises the static rules of CustomValidationRules through reflection, passing each one the
 * bean, validator action, field, error list and request that Commons Validator passes. A fixture
 * builds a field that names its own property, plus one or two related properties given as the vars
 * secondProperty and thirdProperty. The bean is a Map of property values in which an absent key
 * means a missing value. The request's session reports the user root, and the validateDateOrder
 * cases are written in root's date format. Each case checks both the boolean result and whether
 * the field's key holds exactly one error or none.
 */
package com.adventnet.nms.webclient.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.validator.Field;
import org.apache.commons.validator.Var;
import org.apache.commons.validator.ValidatorAction;
import org.apache.struts.action.ActionErrors;
import org.junit.Test;

public class CustomValidationRulesTest
{
	/**
	 * A single validator action, named rule with message key errors.rule, is handed to every rule
	 * call.
	 */
	private final ValidatorAction va = new ValidatorAction();
	private final HttpServletRequest request = mock(HttpServletRequest.class);
	/**
	 * Replaced at the start of each check, so error counts never carry over from one case to the
	 * next.
	 */
	private ActionErrors errors = new ActionErrors();

	public CustomValidationRulesTest()
	{
		va.setName("rule");
		va.setMsg("errors.rule");
		HttpSession session = mock(HttpSession.class);
		when(request.getSession()).thenReturn(session);
		when(session.getAttribute("userName")).thenReturn("root");
	}

	/**
	 * The key equals the property name, and check counts errors under that key; thirdProperty is
	 * added only when given, so two-property rules see no such var.
	 */
	private static Field field(String property, String second, String third)
	{
		Field field = new Field();
		field.setProperty(property);
		field.setKey(property);
		field.addVar(new Var("secondProperty", second, null));
		if (third != null)
		{
			field.addVar(new Var("thirdProperty", third, null));
		}
		return field;
	}

	/**
	 * Arguments must come in key, value pairs; a property left out is absent from the map, which
	 * the cases use to test missing values.
	 */
	private static Map bean(String... keysAndValues)
	{
		Map bean = new HashMap();
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			bean.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return bean;
	}

	/** Runs a rule, checks its result and that an error stands under the field's key exactly when it fails. */
	private void check(boolean expected, String rule, Map bean, Field field) throws Exception
	{
		errors = new ActionErrors();
		// The rule is looked up by name with the Commons Validator parameter list and invoked as a
		// static method, hence the null target; its primitive result comes back boxed.
		boolean result = (Boolean) CustomValidationRules.class
			.getMethod(rule, Object.class, ValidatorAction.class, Field.class, ActionErrors.class, HttpServletRequest.class)
			.invoke(null, bean, va, field, errors, request);
		assertEquals(rule + " " + bean, expected, result);
		// A passing rule must add no error and a failing one exactly one, so a rule that adds two
		// errors also fails this check.
		assertEquals(rule + " " + bean, expected ? 0 : 1, errors.size(field.getKey()));
	}

	@Test
	public void twoFieldsMustMatch() throws Exception
	{
		Field f = field("password", "confirm", null);
		check(true, "validateTwoFields", bean("password", "a", "confirm", "a"), f);
		// An empty password passes even though the confirmation differs.
		check(true, "validateTwoFields", bean("password", "", "confirm", "b"), f);
		check(false, "validateTwoFields", bean("password", "a", "confirm", "b"), f);
		// A bean with no confirm property fails.
		check(false, "validateTwoFields", bean("password", "a"), f);
	}

	@Test
	public void expireNeedsANumberOfDays() throws Exception
	{
		Field f = field("pwdExpiryStatus", "days", null);
		check(true, "validateIfFieldNotNull", bean("pwdExpiryStatus", "Expire", "days", "12"), f);
		// Any status other than an Expire value needs no days, so an empty days value passes.
		check(true, "validateIfFieldNotNull", bean("pwdExpiryStatus", "Never", "days", ""), f);
		check(false, "validateIfFieldNotNull", bean("pwdExpiryStatus", "Expire", "days", ""), f);
		check(false, "validateIfFieldNotNull", bean("pwdExpiryStatus", "expire", "days", "abc"), f);
		// A bean without the status property fails rather than passing.
		check(false, "validateIfFieldNotNull", bean("days", "1"), f);
	}

	@Test
	public void customPeriodNeedsBothDates() throws Exception
	{
		Field f = field("period", "start", "end");
		// Custom, in either case, needs both start and end; another period such as today needs
		// neither, and a missing period fails.
		check(true, "dateRequiredIf", bean("period", "Custom", "start", "s", "end", "e"), f);
		check(true, "dateRequiredIf", bean("period", "today"), f);
		check(false, "dateRequiredIf", bean("period", "custom", "end", "e"), f);
		check(false, "dateRequiredIf", bean("period", "custom", "start", "s"), f);
		check(false, "dateRequiredIf", bean("start", "s"), f);
	}

	@Test
	public void endDateNotBeforeStartInTheUsersFormat() throws Exception
	{
		Field f = field("from", "to", "period");
		// Equal start and end pass, so the order is not strict; in the next case the same reversed
		// pair passes because the period is not custom.
		check(true, "validateDateOrder", bean("from", "2024-01-01 10:00", "to", "2024-01-01 10:00", "period", "custom"), f);
		check(true, "validateDateOrder", bean("from", "2024-01-02 10:00", "to", "2024-01-01 10:00", "period", "today"), f);
		check(false, "validateDateOrder", bean("from", "2024-01-02 10:00", "to", "2024-01-01 10:00", "period", "custom"), f);
		// A start written in another layout fails when the period is custom.
		check(false, "validateDateOrder", bean("from", "Jan 01,2024 10:00:00 AM", "to", "x", "period", "custom"), f);
	}

	@Test
	public void endDateNotBeforeStartInTheFixedFormat() throws Exception
	{
		Field f = field("from", "to", null);
		check(true, "validateCustomDateOrder", bean("from", "2024-01-01 10:00", "to", "2024-01-31 13:05"), f);
		// An empty start passes whatever the end holds, even text that is not a date.
		check(true, "validateCustomDateOrder", bean("from", "", "to", "junk"), f);
		check(false, "validateCustomDateOrder", bean("from", "2024-01-31 13:05", "to", "2024-01-01 10:00"), f);
		// A start in slash layout fails even though it is a valid date.
		check(false, "validateCustomDateOrder", bean("from", "01/31/2024", "to", "2024-01-01 10:00"), f);
	}
}
