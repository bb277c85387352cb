package lanveto;

import java.util.HashMap;
import java.util.Map;

//Represents attributes of entity definitions in the ORPOL policy
public class EntityDefinitionAttributes {

    //Name of the the entity definition
    public String name;

    //Name of entity being defined
    public String entity;

    /**
     * Has no initializer, so it stays null until assigned, unlike entityDefinitionHashMap.
     */
    public String language;

    //Type of entity definition
    public String type;

    //Value in the entity definition using the name as key
    public Map<String,String> entityDefinitionHashMap = new HashMap<String, String>();
}
