package com.adventnet.nms.webclient.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.Field;
import org.apache.commons.validator.GenericValidator;
import org.apache.commons.validator.ValidatorAction;
import org.apache.commons.validator.ValidatorUtil;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.validator.Resources;

/**
 * <p><code>CustomValidationRules</code> contains non-"built-in" definition of validation
 * capabilities. </p>
 */
public class CustomValidationRules
{
	
	/**
	 * <p>Checks if the fields specified by the properties
	 * <strong>propName</strong> and <strong>secondProperty</strong> have same value.</p>
	 *
	 * @param bean Bean validation is being performed on.
	 * @param va <code>ValidatorAction</code> that is currently being performed.
	 * @param field <code>Field</code> object associated with the current
	 * field being validated.
	 * @param errors <code>ActionErrors</code> object to add errors to if any
	 * validation errors occur.
	 * @param request Current request object.
	 */
	public static boolean validateTwoFields(Object bean, ValidatorAction va, Field field, ActionErrors errors, HttpServletRequest request)
	{

		String value = ValidatorUtil.getValueAsString(bean, field.getProperty());

		String inValue = ValidatorUtil.getValueAsString(bean,field.getVarValue("secondProperty"));

		// A blank or null first field passes, so an empty field never fails the match check.
		if(!GenericValidator.isBlankOrNull(value))
		{
			try
			{

				// A null second value never equals a non-blank first value, so it fails the check.
				if(!value.equals(inValue))
				{
					errors.add(field.getKey(), Resources.getActionError(request, va, field));
					return false;
				}
			}

			catch(Exception e)

			{
				errors.add(field.getKey(), Resources.getActionError(request, va, field));
				return false;
			}
		}
		return true;
	}

	/**
	 * <p>Checks if the field specified by the property
	 * <strong>secondProperty</strong> should be notnull when the value of the 
	 * propName is Expire.</p>
	 *
	 * @param bean Bean validation is being performed on.
	 * @param va <code>ValidatorAction</code> that is currently being performed.
	 * @param field <code>Field</code> object associated with the current
	 * field being validated.
	 * @param errors <code>ActionErrors</code> object to add errors to if any
	 * validation errors occur.
	 * @param request Current request object.
	 */
	public static boolean validateIfFieldNotNull(Object bean, ValidatorAction va, Field field, ActionErrors errors, HttpServletRequest request)
	{

		String value = ValidatorUtil.getValueAsString(bean, field.getProperty());
		String inValue = ValidatorUtil.getValueAsString(bean,field.getVarValue("secondProperty"));

		try
		{

			// A null first value makes this throw, and the catch below reports it as a validation
			// error.
			if(value.equalsIgnoreCase("Expire"))
			{

				if(GenericValidator.isBlankOrNull(inValue))
				{
					errors.add(field.getKey(), Resources.getActionError(request, va, field));
					return false;
				}

				else
				{
					// Only parses the second value as an integer: "12" passes, while "abc" throws
					// and is reported as an error.
					Integer.parseInt(inValue);
				}
			}
		}
		catch(Exception e)
		{
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
			return false;
		}
		return true;
	}
	/**
	 * <p>Checks that the fields specified by the properties
	 * <strong>secondProperty</strong> and <strong>thirdProperty</strong> are not
	 * blank when the value of the propName is custom.</p>
	 *
	 * @param bean Bean validation is being performed on.
	 * @param va <code>ValidatorAction</code> that is currently being performed.
	 * @param field <code>Field</code> object associated with the current
	 * field being validated.
	 * @param errors <code>ActionErrors</code> object to add errors to if any
	 * validation errors occur.
	 * @param request Current request object.
	 */
	public static boolean dateRequiredIf(Object bean, ValidatorAction va, Field field, ActionErrors errors, HttpServletRequest request)
	{
		String value = ValidatorUtil.getValueAsString(bean, field.getProperty());
		String secondProperty = field.getVarValue("secondProperty");
		String thirdProperty = field.getVarValue("thirdProperty");
		String startDay = ValidatorUtil.getValueAsString(bean,secondProperty);
		String endDay = ValidatorUtil.getValueAsString(bean,thirdProperty);
		try
		{
			// Both dates are required only when the first field is "custom" in any case; other
			// values return true.
			if(value.equalsIgnoreCase("custom"))
			{					
				if(GenericValidator.isBlankOrNull(startDay))
				{
					errors.add(field.getKey(), Resources.getActionError(request, va, field));
					return false;
				}
				
				else if(GenericValidator.isBlankOrNull(endDay))
				{
					errors.add(field.getKey(), Resources.getActionError(request, va, field));
					return false;
				}
				return true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
			return false;
		}
		return true;
	}
	public static boolean validateDateOrder(Object bean, ValidatorAction va, Field field, ActionErrors errors, HttpServletRequest request)
	{
		try
		{
			SimpleDateFormat simpleDateFormat = null;
			Date date1=null, date2=null;
			String firstValue = ValidatorUtil.getValueAsString(bean, field.getProperty());
			String secondValue = ValidatorUtil.getValueAsString(bean,field.getVarValue("secondProperty"));

			//intends to consider a third property from which dateOrderValidations should be done only if the thirdProperty value is custom
			String thirdProperty = field.getVarValue("thirdProperty");
			String thirdPropertyValue = null;
			if(thirdProperty != null){
				thirdPropertyValue = ValidatorUtil.getValueAsString(bean,thirdProperty);
			}

			if(!GenericValidator.isBlankOrNull(secondValue) && !GenericValidator.isBlankOrNull(firstValue)){
				if(thirdPropertyValue == null || thirdPropertyValue.equals("custom")){
					String user = (String) request.getSession().getAttribute("userName");
					// The dates are parsed in the format configured for the session's user, so the
					// field text must match that pattern.
					simpleDateFormat = (SimpleDateFormat) WebClientUtil.getDateFormat(user);
					date1 = simpleDateFormat.parse(firstValue);
					date2 = simpleDateFormat.parse(secondValue);

					// Equal dates pass; only an end date strictly before the start date fails.
					if(date2.before(date1))
					{
						errors.add(field.getKey(), Resources.getActionError(request, va, field));
						return false;
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
			return false;
		}
		return true;
	}

	public static boolean validateCustomDateOrder(Object bean, ValidatorAction va, Field field, ActionErrors errors, HttpServletRequest request)
	{
		try
		{			
			SimpleDateFormat simpleDateFormat = null;
			Date date1=null, date2=null;
			String firstValue = ValidatorUtil.getValueAsString(bean, field.getProperty());
			String secondValue = ValidatorUtil.getValueAsString(bean,field.getVarValue("secondProperty"));

			//intends to consider a third property from which dateOrderValidations should be done only if the thirdProperty value is custom
			String thirdProperty = field.getVarValue("thirdProperty");
			String thirdPropertyValue = null;
			if(thirdProperty != null){
				thirdPropertyValue = ValidatorUtil.getValueAsString(bean,thirdProperty);
			}

			if(!GenericValidator.isBlankOrNull(secondValue) && !GenericValidator.isBlankOrNull(firstValue)){
				if(thirdPropertyValue == null || thirdPropertyValue.equals("custom")){
					// Unlike validateDateOrder, this uses a fixed format, e.g. "2024-01-31 13:05",
					// whatever the user's setting.
					String format =  "yyyy-MM-dd HH:mm" ; 
					simpleDateFormat = new SimpleDateFormat(format);
					date1 = simpleDateFormat.parse(firstValue);
					date2 = simpleDateFormat.parse(secondValue);

					if(date2.before(date1))
					{
						errors.add(field.getKey(), Resources.getActionError(request, va, field));
						return false;
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
			return false;
		}
		return true;
	}
}
