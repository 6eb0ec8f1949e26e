public final class Bot extends Task2 {
  private static int[] constants;
  private boolean supportsFirstMember;
  private boolean raisesDead;
  private long lastRaiseTime = 0L;
  public final void start(int node, int fill, boolean supportsFirstMember, boolean raisesDead) {
   super.reset();
   this.node = node;
   this.fill = fill;
   this.anyFill = AssetTables.hasNoChannels(node);
   this.supportsFirstMember = supportsFirstMember;
   this.raisesDead = raisesDead;
   this.ignoresIcon = isTrue(constants[0]);
  }
  public final void tick() {
   if (isTrue(Task2.isDead() ? 1 : 0)) {
    Task2.revive(isTrue(constants[0]));
    return;
   }
   if (isEqual(this.node, AssetTables.currentNode) && (!isZero(AssetTables.hasNoChannels(this.node) ? 1 : 0) || isEqual(this.fill, AssetTables.channel))) {
    Unit2 player = Unit2.getInstance();

    if (isTrue(this.raisesDead ? 1 : 0) && (!isAtMost(World.items.size(), constants[0]) || isPositive(Client.raiseNames.size())) && isEqual(player.stats.characterClass, constants[1])) {
     int skillIndex = constants[2];

     while (isLess(skillIndex, player.skills.size())) {
      TimedEffect2 raiseSkill;
      if (isNotNull(raiseSkill = (TimedEffect2)player.skills.elementAt(skillIndex)) && isEqual(raiseSkill.definition.category, constants[3])) {
       if (isPositive(compareLong(System.currentTimeMillis() - this.lastRaiseTime, 3000L))) {
        int itemIndex = constants[2];

        while (isLess(itemIndex, World.items.size())) {
         Item item;

         if (isNotEqual((item = (Item)World.items.elementAt(itemIndex)).key, player.priority) && isNotNull(item.linked) && isAtMostZero(item.linked.health)) {
          int oldX = player.posX;
          int oldY = player.posY;
          Unit2 linked;
          Unit2.moveToPosition((linked = item.linked).posX, linked.posY);
          Task2.sleep(500L);
          if (isTrue(Task2.isDead(linked) ? 1 : 0)) {
           this.lastRaiseTime = System.currentTimeMillis();
           Connection.getInstance().raiseMember(item.key);
           raiseSkill.startTime = System.currentTimeMillis();
           raiseSkill.visible = isTrue(constants[0]);
           player.showEffect(World.skillEffects[raiseSkill.definition.code], constants[2]);
           Task2.sleep(1000L);
          }

          Unit2.moveToPosition(oldX, oldY);
          return;
         }

         ++itemIndex;
        }

        int unitIndex = constants[2];

        while (isLess(unitIndex, World.units.size())) {
         Unit2 unit;

         if (isNotNull(unit = (Unit2)World.units.elementAt(unitIndex)) && isTrue(Task2.isDead(unit) ? 1 : 0) && isTrue(Client.containsName(unit.label) ? 1 : 0)) {
          int oldX = player.posX;
          int oldY = player.posY;
          Unit2.moveToPosition(unit.posX, unit.posY);
          Task2.sleep(500L);
          if (isTrue(Task2.isDead(unit) ? 1 : 0)) {
           this.lastRaiseTime = System.currentTimeMillis();
           Connection.getInstance().raiseMember(unit.priority);
           raiseSkill.startTime = System.currentTimeMillis();
           raiseSkill.visible = isTrue(constants[0]);
           player.showEffect(World.skillEffects[raiseSkill.definition.code], constants[2]);
           Task2.sleep(1000L);
          }

          Unit2.moveToPosition(oldX, oldY);
          return;
         }

         ++unitIndex;
        }
       }
       break;
      }

      ++skillIndex;
     }
    }

    Unit2 firstMember;
    if (isPositive(World.items.size())) {
     firstMember = ((Item)World.items.firstElement()).linked;
    } else {
     firstMember = null;
    }
    if (isTrue(this.supportsFirstMember ? 1 : 0) && isTrue(this.isFilled() ? 1 : 0) && isNotNull(firstMember) && isEqual(player.stats.characterClass, constants[1])) {
     int buffIndex = constants[2];

     while (isLess(buffIndex, player.skills.size())) {
      TimedEffect2 buff;
      if (isNotNull(buff = (TimedEffect2)player.skills.elementAt(buffIndex)) && isZero(buff.isActive() ? 1 : 0) && isEqual(buff.definition.category, constants[4]) && (!isAtLeast(buff.definition.code, constants[5]) || isGreater(buff.definition.code, constants[6])) && (!isEqual(buff.definition.code, constants[7]) || isLess(firstMember.health, firstMember.maxHealth * Unit2.healThresholdPercent / constants[8]))) {
       int effectIndex = constants[2];

       // Reads each effects entry without using the result.
       while (isLess(effectIndex, firstMember.effects.size())) {
        firstMember.effects.elementAt(effectIndex);
        ++effectIndex;
       }

       int oldX = player.posX;
       int oldY = player.posY;
       Unit2.moveToPosition(firstMember.posX, firstMember.posY);
       Connection.getInstance().selectSkill(buff.definition.code);
       Connection.getInstance().sendConfirm();
       buff.startTime = System.currentTimeMillis();
       buff.visible = isTrue(constants[0]);
       player.showEffect(World.skillEffects[buff.definition.code], constants[2]);
       Task2.sleep(1000L);
       Unit2.moveToPosition(oldX, oldY);
       return;
      }

      ++buffIndex;
     }
    }

    if (isTrue(Client.combatEnabled ? 1 : 0)) {
     Unit2 target;
     if ((!isNotNull(target = player.hoverEntity) || isZero(MessageStore.containsName(target.label) ? 1 : 0) && isZero(Task2.canAttack(player, target) ? 1 : 0)) && isNull(target = selectTarget(player, constants[9]))) {
      target = Task2.findTarget(player);
     }

     int hunted;
     if (isNotNull(target) && isTrue(MessageStore.containsName(target.label) ? 1 : 0)) {
      hunted = constants[0];
     } else {
      hunted = constants[2];
     }

     if (isNull(target) && isTrue(this.hasPending ? 1 : 0)) {
      Connection.getInstance().setFightMode(constants[2]);
      this.hasPending = isTrue(constants[2]);
     }

     if (isAtLeast(player.direction, constants[10]) && isPositive(compareLong(System.currentTimeMillis() - this.lastOrderTime, 5000L))) {
      Unit entry;
      if (isNotNull(entry = Unit2.findUnit(constants[11])) && isEqual(entry.item.id, constants[11])) {
       Connection.getInstance().useItem(entry.index);
      }

      this.lastOrderTime = System.currentTimeMillis();
     }

     if (isNotNull(target) && isNotNull(target) && isZero(Task2.isDead(target) ? 1 : 0) && (!isZero(hunted) || isTrue(Task2.canAttack(player, target) ? 1 : 0))) {
      TimedEffect2 skill = Task2.pendingEffect;
      if (isTrue(hunted)) {
       if ((!isNotEqual(skill.definition.category, constants[0]) || isEqual(skill.definition.category, constants[12])) && (!isAtMost(MathUtil.abs(player.posX - target.posX), skill.width + constants[13]) || isGreater(MathUtil.abs(player.posY - target.posY), skill.height + constants[13])) && isPositive(compareLong(System.currentTimeMillis() - this.lastMoveTime, 1500L))) {
        Task2.moveToUnit(target);
        this.lastMoveTime = System.currentTimeMillis();
       }

       if (isNotEqual(target.groupId, player.priority) && isNotEqual(target.team, constants[12])) {
        this.hasPending = isTrue(constants[0]);
        Connection.getInstance().setFightMode(constants[12]);
       }
      }

      int rangeX = skill.width;
      int rangeY = skill.height;
      Task2.selectedActors.removeAllElements();
      Task2.selectedUnits.removeAllElements();
      Task2.selectedUnits.addElement(target);
      int unitIndex = constants[2];

      // Gathers further units around the target until the skill's group limit is reached.
      while (isLess(unitIndex, World.units.size()) && isLess(Task2.selectedActors.size() + Task2.selectedUnits.size(), skill.offsetX)) {
       Unit2 other;
       if (isPositive((other = (Unit2)World.units.elementAt(unitIndex)).health) && isNotEqual(other.phase, constants[14]) && isNotEqual(other.phase, constants[10]) && isNotEqual(other.phase, constants[15]) && isZero(other.equals(target) ? 1 : 0) && (!isNotEqual(other.team, constants[12]) || !isNotEqual(player.team, constants[12]) || isEqual(other.team, constants[0]) && !isNotEqual(player.team, constants[0]) || isNotNegative(player.groupId) && !isNotEqual(player.groupId, other.priority) || isNotNegative(player.enemyGroupId) && isEqual(player.enemyGroupId, other.priority)) && isZero(Client.isExcluded(other.label) ? 1 : 0) && isAtMost(target.posX - rangeX, other.posX) && isAtMost(other.posX, target.posX + rangeX) && isAtMost(target.posY - rangeY, other.posY) && isAtMost(other.posY, target.posY + rangeY)) {
        Task2.selectedUnits.addElement(other);
       }

       ++unitIndex;
      }

      Connection.getInstance().sendSelection(Task2.selectedActors, Task2.selectedUnits, constants[4]);
      if (isNotNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.duration))) {
       skill.startTime = System.currentTimeMillis();
       skill.visible = isTrue(constants[0]);
       if (isZero(Client.muteEffects ? 1 : 0)) {
        player.showEffect(World.skillEffects[skill.definition.code], constants[2]);
       }
      }

      this.lastCheckTime = System.currentTimeMillis();
      return;
     }
    }
    return;
   }
   this.travel(this.node, this.fill, constants[9], constants[9]);
  }
  public final String toString() {
   if (isTrue(this.supportsFirstMember ? 1 : 0) && isTrue(this.raisesDead ? 1 : 0)) {
    return StringCodec.decode("");
   }
   if (isTrue(this.raisesDead ? 1 : 0)) {
    return StringCodec.decode("");
   }
   return StringCodec.decode("");
  }
  private static boolean isZero(int value) {
   return value == 0;
  }
  private static boolean isNotNegative(int value) {
   return value >= 0;
  }
  private static boolean isTrue(int value) {
   return value != 0;
  }
  private static boolean isLess(int left, int right) {
   return left < right;
  }
  private static boolean isGreater(int left, int right) {
   return left > right;
  }
  private static boolean isNull(Object value) {
   return value == null;
  }
  private static boolean isNotNull(Object value) {
   return value != null;
  }
  private static boolean isPositive(int value) {
   return value > 0;
  }
  private static boolean isAtLeast(int left, int right) {
   return left >= right;
  }
  private static boolean isAtMost(int left, int right) {
   return left <= right;
  }
  private static boolean isEqual(int left, int right) {
   return left == right;
  }
  private static boolean isNotEqual(int left, int right) {
   return left != right;
  }
  private static int compareLong(long left, long right) {
   return left < right ? -1 : (left == right ? 0 : 1);
  }
  private static boolean isAtMostZero(int value) {
   return value <= 0;
  }
  static {
   constants = new int[16];
   constants[0] = 1;
   constants[1] = 6;
   constants[2] = 0;
   constants[3] = 4;
   constants[4] = 2;
   constants[5] = 67;
   constants[6] = 72;
   constants[7] = 47;
   constants[8] = 100;
   constants[9] = -1;
   constants[10] = 5;
   constants[11] = 257;
   constants[12] = 3;
   constants[13] = 30;
   constants[14] = 14;
   constants[15] = 15;
  }
}
